/*
 * Carries authentication details as fourteen String fields and one int auth_state, each with a
 * plain getter and setter that does no validation or conversion; the fields are also public, so
 * they can be set directly.
 */
package com.renrobex.yunmagpie.entity.home;

public class PersonalAuthDataEntity {

    /**
     * Unset String fields stay null and nothing here fills defaults, so readers of any getter must
     * handle null.
     */
    public String fail_reason;
    /**
     * The only numeric field; it is 0 when never set, which cannot be told apart from an explicit
     * 0.
     */
    public int auth_state;
    /**
     * Accessor names follow each field name exactly, snake_case included, such as getShort_name
     * and setShort_name, so renaming a field means renaming both of its accessors.
     */
    public String short_name;
    public String company_tel;
    public String company_address;
    public String yyzz;
    public String fzr_name;
    public String sc_idcard;
    public String zm_idcard;
    public String fm_idcard;
    public String company_name;
    public String name;
    public String tyshxydm;
    public String mobile;
    public String fddbr_name;

    public String getFail_reason() {
        return fail_reason;
    }

    public int getAuth_state() {
        return auth_state;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getCompany_tel() {
        return company_tel;
    }

    public String getCompany_address() {
        return company_address;
    }

    public String getYyzz() {
        return yyzz;
    }

    public String getFzr_name() {
        return fzr_name;
    }

    public String getSc_idcard() {
        return sc_idcard;
    }

    public String getZm_idcard() {
        return zm_idcard;
    }

    public String getFm_idcard() {
        return fm_idcard;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getName() {
        return name;
    }

    public String getTyshxydm() {
        return tyshxydm;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFddbr_name() {
        return fddbr_name;
    }

    /**
     * Setters store the value as given, including null or empty strings, and overwrite any earlier
     * value.
     */
    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason;
    }

    public void setAuth_state(int auth_state) {
        this.auth_state = auth_state;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public void setCompany_tel(String company_tel) {
        this.company_tel = company_tel;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public void setYyzz(String yyzz) {
        this.yyzz = yyzz;
    }

    public void setFzr_name(String fzr_name) {
        this.fzr_name = fzr_name;
    }

    public void setSc_idcard(String sc_idcard) {
        this.sc_idcard = sc_idcard;
    }

    public void setZm_idcard(String zm_idcard) {
        this.zm_idcard = zm_idcard;
    }

    public void setFm_idcard(String fm_idcard) {
        this.fm_idcard = fm_idcard;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTyshxydm(String tyshxydm) {
        this.tyshxydm = tyshxydm;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setFddbr_name(String fddbr_name) {
        this.fddbr_name = fddbr_name;
    }
}
