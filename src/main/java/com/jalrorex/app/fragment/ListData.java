/*
 * Plain record for one list row: a kind code, a title, an int icon, a record count and a new-entry
 * flag, all public and set by the constructor.
 */
package com.jalrorex.app.fragment;

class ListData {
	/** 
	 * 这条记录是什么，比如是优惠券，还是活动 
	 */  
    public int type; 
    /** 
     * 在界面显示的标题 
     */  
    public String title;
    /** 
     * 在界面显示图标 
     */  
    public int icon;
    /**
     * 总共有几条记录
     */
    public int count;
    /**
     * 是否有最新的记录
     */
    public boolean isnew;
    
    public ListData(int type,String title,int icon,int count,boolean isnew) {  
    	this.type= type;  
        this.title = title;  
        this.icon = icon;
        this.count=count;  
        this.isnew=isnew;
    }  
}
