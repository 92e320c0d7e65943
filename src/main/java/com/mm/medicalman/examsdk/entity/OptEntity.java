/*
 * Holds one answer option as a single text string, used for single- and multiple-choice questions;
 * equality and hashing depend only on that string, so options with the same text match in lists
 * and sets.
 */
package com.mm.medicalman.examsdk.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * <p>选项实体类(多选和单选)</p>
 */
public class OptEntity implements Serializable {
    /**
     * <p>选项:是什么就是什么</p>
     */
    private String opt;

    public OptEntity(String opt) {
        this.opt = opt;
    }

    /**
     * 获取选项
     *
     * @return 选项
     */
    public String getOpt() {
        return opt;
    }

    /**
     * 获取选项的字母简写
     *
     * @return 选项字母
     */
    public String getOptChar() {
        // Takes just the first character as the option letter, e.g. "B. Insulin" gives "B"; an
        // empty opt throws StringIndexOutOfBoundsException and a null opt throws
        // NullPointerException.
        return opt.substring(0, 1);
    }

    /**
     * 设置选项
     *
     * @param opt 选项
     */
    public void setOpt(String opt) {
        this.opt = opt;
    }

    @Override
    public String toString() {
        return "OptEntity{" +
                "opt='" + opt + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OptEntity optEntity = (OptEntity) o;
        return Objects.equals(opt, optEntity.opt);
    }

    @Override
    public int hashCode() {
        return Objects.hash(opt);
    }
}
