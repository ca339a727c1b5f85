/*
 * Plain bean with public mutable fields and no accessors, plus seven int constants valued 1
 * through 7.
 */
package com.bribemex.yusheng.net.bean;

public class BabyPleanBean {
    public String babyId;
    /**
     * This int has the same type as the constants below.
     */
    public int babyState;
    public final static int 喂食  = 1;
    public final static int 换水  = 2;
    public final static int 外细菌检异 = 3;
    public final static int 内细菌检异 = 4;

    public final static int 除外寄生虫 =5;
    public final static int 除内寄生虫 =6;
    public final static int 除腮虫 =7;

    public boolean onOff;
    public String taskCycle;
    public String taskTime;
    public String lastTime;
}
