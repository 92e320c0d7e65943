package com.mm.medicalman.entity;

/**
 * @Description：用户信息
 */
public class UserEntity {
}
