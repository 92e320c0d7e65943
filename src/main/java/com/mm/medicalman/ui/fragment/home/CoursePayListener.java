/*
 * Callback taking the course entity whose payment is requested.
 */
package com.mm.medicalman.ui.fragment.home;

import com.mm.medicalman.entity.HomeCourseEntity;

public interface CoursePayListener {
    public void onPayCourse(HomeCourseEntity data);
}
