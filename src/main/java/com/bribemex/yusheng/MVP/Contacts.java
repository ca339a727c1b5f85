/*
 * Holds relative request paths for the fish tank list, lease cities, tank details and screen data;
 * the city path matches the one fixed on MyApiService.getCityList.
 */
package com.bribemex.yusheng.MVP;

public class Contacts {

    public static final String FISHTANK_List_URL = "mall/v1/fishTank/list";          //鱼塘列表
    public static final String CITY_URL = "mall/v1/fishTank/getTankLeaseCitys";    //鱼塘所在城市
    public static final String FISHDETAILS_URL = "mall/v1/fishTank/info";    //鱼塘详情
    public static final String FISHTANK_GetScreen_URL = "mall/v1/fishTank/getScreen";
}
