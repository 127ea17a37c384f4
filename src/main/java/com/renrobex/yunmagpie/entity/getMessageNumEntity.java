/*
 * Wraps a single int count, nums, which reads 0 when never set.
 */
package com.renrobex.yunmagpie.entity;

public class getMessageNumEntity {

    public int nums;

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }
}
