/*
 * Holds the full detail of one saved draft. It keeps the template fields (mb_id, mb_name,
 * mb_content, mb_type), send settings such as tzfs, type, ds_time, pici and send_nums, and a raw
 * other_params string. The recipients sit in tz_object, where each TzObjectBean carries a name, a
 * mobile number, per-recipient key/val variables and its own self_params string. Every accessor
 * reads or writes one field with no validation or copying.
 */
package com.renrobex.yunmagpie.entity;

import java.util.List;

public class CaoGaoDetailsEntity {

    public String mb_content;
    public int mb_id;
    public String mb_name;
    public int mb_type;
    public int send_nums;
    /**
     * Kept as int here, whereas the list entry CaoGaoEntity.ListsBean holds mb_type as a String;
     * the two types do not share fields.
     */
    public int tzfs;
    public int type;
    public String ds_time;
    public String pici;
    public String other_params;
    /**
     * The setter stores the caller's list reference itself, so later changes to that list show
     * through this entity.
     */
    public List<CaoGaoDetailsEntity.TzObjectBean> tz_object;

    public String getDs_time() {
        return ds_time;
    }

    public String getMb_content() {
        return mb_content;
    }

    public int getMb_id() {
        return mb_id;
    }

    public String getMb_name() {
        return mb_name;
    }

    public int getMb_type() {
        return mb_type;
    }

    public String getOther_params() {
        return other_params;
    }

    public String getPici() {
        return pici;
    }

    public int getSend_nums() {
        return send_nums;
    }

    public int getType() {
        return type;
    }

    public List<CaoGaoDetailsEntity.TzObjectBean> getTz_object() {
        return tz_object;
    }

    public int getTzfs() {
        return tzfs;
    }

    public void setDs_time(String ds_time) {
        this.ds_time = ds_time;
    }

    public void setMb_content(String mb_content) {
        this.mb_content = mb_content;
    }

    public void setMb_id(int mb_id) {
        this.mb_id = mb_id;
    }

    public void setMb_name(String mb_name) {
        this.mb_name = mb_name;
    }

    public void setMb_type(int mb_type) {
        this.mb_type = mb_type;
    }

    public void setOther_params(String other_params) {
        this.other_params = other_params;
    }

    public void setPici(String pici) {
        this.pici = pici;
    }

    public void setSend_nums(int send_nums) {
        this.send_nums = send_nums;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTz_object(List<CaoGaoDetailsEntity.TzObjectBean> tz_object) {
        this.tz_object = tz_object;
    }

    public void setTzfs(int tzfs) {
        this.tzfs = tzfs;
    }

    /**
     * One recipient; variable pairs keys with values for this recipient alone, and ishas and
     * is_new are plain integers with no rule attached here.
     */
    public static class TzObjectBean {

        public int ishas;
        public String name;
        public String mobile;
        public List<VariableBean> variable;
        public int is_new;
        public String self_params;

        /**
         * Combines only mobile and name, each counting 0 when null, and int overflow wraps
         * silently. For example mobile null with name "a" gives 0*31+97 = 97, while mobile "a"
         * with name null gives 97*31+0 = 3007. Order therefore matters, and two recipients that
         * differ only in variable, ishas, is_new or self_params get the same value.
         */
        public int getContentHashCode() {
            return (mobile == null ? 0 : mobile.hashCode()) * 31 + (name == null ? 0 : name.hashCode());
        }

        public int getIs_new() {
            return is_new;
        }

        public int getIshas() {
            return ishas;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getSelf_params() {
            return self_params;
        }

        public List<VariableBean> getVariable() {
            return variable;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public void setIshas(int ishas) {
            this.ishas = ishas;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelf_params(String self_params) {
            this.self_params = self_params;
        }

        public void setVariable(List<VariableBean> variable) {
            this.variable = variable;
        }

        /**
         * A single key/val string pair; nothing here enforces that keys are unique within a
         * recipient's list.
         */
        public static class VariableBean {

            public String key;
            public String val;

            public String getKey() {
                return key;
            }

            public String getVal() {
                return val;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setVal(String val) {
                this.val = val;
            }
        }
    }
}
