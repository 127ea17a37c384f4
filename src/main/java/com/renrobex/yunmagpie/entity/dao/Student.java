/*
 * Mutable record of one student row holding an id plus sNum, name, age and sex as strings, with a
 * full constructor, a no-argument one that leaves every field null, and a getter and setter for
 * each field.
 */
package com.renrobex.yunmagpie.entity.dao;

/**
 * Row of the STUDENT table that StudentDao maps: id, sNum, name, age, sex.
 */
public class Student {

    /**
     * Boxed Long rather than long, so null is a possible value, as the empty constructor leaves
     * it.
     */
    public Long id;
    public String sNum;
    public String name;
    public String age;
    public String sex;

    public Student(Long id, String sNum, String name, String age, String sex) {
        this.id = id;
        this.sNum = sNum;
        this.name = name;
        this.age = age;
        this.sex = sex;
    }

    public Student() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSNum() {
        return sNum;
    }

    public void setSNum(String sNum) {
        this.sNum = sNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
