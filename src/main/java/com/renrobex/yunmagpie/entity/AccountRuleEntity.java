/*
 * Holds one account rule as a plain object: its name, remark, an integer rule_id and a Select
 * flag. The getters and setters only read and write the public fields, so code can also use the
 * fields directly.
 */
package com.renrobex.yunmagpie.entity;

public class AccountRuleEntity {

    public String name;
    public String remark;
    public int rule_id;
    public boolean Select;

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public int getRule_id() {
        return rule_id;
    }

    public boolean isSelect() {
        return Select;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRule_id(int rule_id) {
        this.rule_id = rule_id;
    }

    public void setSelect(boolean select) {
        Select = select;
    }
}
