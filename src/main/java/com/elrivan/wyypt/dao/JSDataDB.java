/*
 * Stores and reads JSDataEntity rows by a string key, using a TASQLiteDatabase handle that the
 * caller supplies. Each key-based method builds its WHERE clause by escaping the key and placing
 * it inside quotes, so keys may contain quotes.
 */
package com.elrivan.wyypt.dao;

import com.elrivan.wyypt.entity.JSDataEntity;
import com.elrivan.wyypt.entity.UserEntity;
import com.ta.util.db.TASQLiteDatabase;

import java.util.List;

/**
 * Js通信的数据库管理类
 * 
 */
public class JSDataDB
{
    TASQLiteDatabase sqLiteDatabase;
    public JSDataDB(TASQLiteDatabase sqLiteDatabase){
        this.sqLiteDatabase=sqLiteDatabase;
    }

    /**
     * 转义SQL字符串中的单引号
     */
    private static String escape(String value){
        // Each single quote is doubled so the value stays inside the quoted SQL literal. For
        // example, O'Neil becomes O''Neil, and null is passed through unchanged.
        return value==null?null:value.replace("'", "''");
    }

    /**
     * 插入一条数据集
     */
    public void insertData(JSDataEntity data){
        sqLiteDatabase.insert(data);
    }
    /**
     * 查询本地数据(key)
     */
   public String queryData(String key){
       List<JSDataEntity> list = sqLiteDatabase.query(JSDataEntity.class, false, " key='"+escape(key)+"' ", "", "", "", "");
       // With no matching row this returns the text "null", not a Java null. With several matches,
       // only the first row's data is used.
       return list.size()==0?"null":list.get(0).getData();
   }
    /**
     * 更新用户数据
     */
    public void updataData(UserEntity userEntity,String userid){
        sqLiteDatabase.update(userEntity, " UserID='"+escape(userid)+"' ");
    }
    /**
     * 根据key值删除一条数据记录
     */
    public void deleteByKey(String key){
        sqLiteDatabase.delete(JSDataEntity.class," key='"+escape(key)+"' ");
    }
    /**
     * 删除所有数据
     */
    public void deleAllData(){
        sqLiteDatabase.delete(JSDataEntity.class,null);
    }
    /**
     * 查询key是否存在
     */
    public boolean IsExistKey(String key){
        List<JSDataEntity> list = sqLiteDatabase.query(JSDataEntity.class, false, " key='"+escape(key)+"' ", "", "", "", "");
        return list.size()==0?false:true;
    }
}
