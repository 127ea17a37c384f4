/*
 * Holds the home screen data, which is the send counters (all, sending, success, fail, have_reply)
 * and the top and bottom advert blocks. Every counter is a String, so arithmetic needs parsing
 * first, and a missing value is null rather than 0. The two adverts are separate nested types
 * because only the top one carries a color.
 */
package com.renrobex.yunmagpie.entity;

public class HomeAdvEntity {

    /**
     * Stored as text; for example "12" and "3" must be parsed before any sum, and a null field
     * would throw on a direct Integer.parseInt.
     */
    public String all_nums;
    public BotAdvBean bot_adv;
    public String fail_nums;
    public String have_reply;
    public String sending_nums;
    public String success_nums;
    public TopAdvBean top_adv;

    public String getAll_nums() {
        return all_nums;
    }

    public BotAdvBean getBot_adv() {
        return bot_adv;
    }

    public String getFail_nums() {
        return fail_nums;
    }

    public String getHave_reply() {
        return have_reply;
    }

    public String getSending_nums() {
        return sending_nums;
    }

    public String getSuccess_nums() {
        return success_nums;
    }

    public TopAdvBean getTop_adv() {
        return top_adv;
    }

    public void setAll_nums(String all_nums) {
        this.all_nums = all_nums;
    }

    public void setBot_adv(BotAdvBean bot_adv) {
        this.bot_adv = bot_adv;
    }

    public void setFail_nums(String fail_nums) {
        this.fail_nums = fail_nums;
    }

    public void setHave_reply(String have_reply) {
        this.have_reply = have_reply;
    }

    public void setSending_nums(String sending_nums) {
        this.sending_nums = sending_nums;
    }

    public void setSuccess_nums(String success_nums) {
        this.success_nums = success_nums;
    }

    public void setTop_adv(TopAdvBean top_adv) {
        this.top_adv = top_adv;
    }

    /**
     * Bottom advert holding an image pic and a target url string.
     */
    public static class BotAdvBean {

        public String pic;
        public String url;

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Top advert; it adds a color string beside pic and url, kept as raw text with no parsing
     * here.
     */
    public static class TopAdvBean {

        public String color;
        public String pic;
        public String url;

        public String getColor() {
            return color;
        }

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
