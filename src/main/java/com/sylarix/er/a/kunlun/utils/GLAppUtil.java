/*
 * Sends a broadcast with the action "sylarix_broadCast", carrying the given share fields as extras
 * for a receiver elsewhere.
 */
package com.sylarix.er.a.kunlun.utils;

import android.content.Context;
import android.content.Intent;

public class GLAppUtil {

    public static void sendWXShare(Context mContext,int type,String path,String id,String title){
        Intent intent = new Intent();
        intent.setAction("sylarix_broadCast");
        // The "type" extra is always the string "3"; the int parameter goes under miniprogramType.
        intent.putExtra("type","3");
        intent.putExtra("miniprogramType",type);
        intent.putExtra("wxMiniId",path);
        intent.putExtra("hashCode",id);
        intent.putExtra("title",title);
        mContext.sendBroadcast(intent);
    }
}
