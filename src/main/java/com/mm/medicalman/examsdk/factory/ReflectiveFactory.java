/*
 * Lazily created singleton that builds QuestionPager instances by reflection from their class.
 */
package com.mm.medicalman.examsdk.factory;

import com.mm.medicalman.examsdk.pager.QuestionPager;

public class ReflectiveFactory {

    private static volatile ReflectiveFactory instance;

    private ReflectiveFactory() {

    }

    /**
     * Double-checked locking: the volatile field plus the second null check inside the lock ensure
     * one instance even when threads race.
     */
    public static ReflectiveFactory getInstance() {
        if (instance == null) {
            synchronized (ReflectiveFactory.class) {
                if (instance == null) {
                    instance = new ReflectiveFactory();
                }
            }
        }
        return instance;
    }

    public <T extends QuestionPager> T create(Class<T> tClass) {
        try {
            // Needs an accessible no-argument constructor; any failure is printed and null is
            // returned, so callers must handle null.
            return (T) Class.forName(tClass.getName()).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
