package com.renrobex.yunmagpie.entity;

import java.util.List;

/**
 * One imported row of a multi-variable notice: name, mobile and the key/val variables.
 */
public class WxEnterExcelEntity {

    public String name;
    public String mobile;
    public List<VariableBean> variable;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public List<VariableBean> getVariable() {
        return variable;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * One key/val string pair.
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
    }
}
