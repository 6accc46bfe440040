/*
 * Keeps UserEntity rows in the caller's TASQLiteDatabase, looked up by UserID, and finds the most
 * recent login by sorting on lastLogintime.
 */
package com.elrivan.wyypt.dao;

import com.elrivan.wyypt.entity.UserEntity;
import com.ta.util.db.TASQLiteDatabase;

import java.util.List;

public class UserDB {
    TASQLiteDatabase sqLiteDatabase;
    public UserDB(TASQLiteDatabase sqLiteDatabase){
        this.sqLiteDatabase=sqLiteDatabase;
    }

    /**
     * 转义SQL字符串中的单引号
     */
    private static String escape(String value){
        return value==null?null:value.replace("'", "''");
    }

    /**
     * 插入一条用户数据
     */
    public void insertData(UserEntity userEntity){
        sqLiteDatabase.insert(userEntity);
    }
    /**
     * 查询上次的登录数据
     */
    public UserEntity queryLastLoginData(){
        // Rows are ordered newest lastLogintime first, so the first element is the latest login.
        // An empty result yields null.
        List<UserEntity> list = sqLiteDatabase.query(UserEntity.class, false, null, null, null, " lastLogintime desc ", null);
        return list.size()!=0?list.get(0):null;
    }
   /**
     * 判断是否保存了用户信息
     */
    public boolean queryIsSaveUser(String userId){
        // The ID is escaped before it is concatenated, so an ID like a'b is written as 'a''b' in
        // the SQL and matches the literal a'b.
        List<UserEntity> list = sqLiteDatabase.query(UserEntity.class, false, " UserID='"+escape(userId)+"' ", "", "", "", "");
        return list.size()==0?false:true;
    }
    /**
     * 更新用户数据
     */
    public void updataUserData(UserEntity userEntity,String userid){
        sqLiteDatabase.update(userEntity, " UserID='"+escape(userid)+"' ");
    }
}
