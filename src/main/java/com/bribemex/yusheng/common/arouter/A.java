/*
 * Collects the path strings used for navigation in nested holder classes: activity for screen
 * routes, fragment for fragment routes and api_token for a server API path. Every member is a
 * public static final String set from a literal, so each one is a compile-time constant that javac
 * copies into the classes that read it. After changing a value, recompile those callers or they
 * keep the old text. Several constant names appear in more than one group, so code has to name the
 * group, as in A.activity.main.
 */
package com.bribemex.yusheng.common.arouter;

/**
 * A holds no fields of its own, and each nested class is static. Values are read as A.activity.x
 * without any instance, and nothing here changes at run time. The paths are plain literals that no
 * code here builds or checks, so a mistyped segment is not caught in this class.
 */
public final class A {

    /**
     * Activity路由
     */
    public static final class activity {

        /**
         * 主页
         */
        public static final String main = "/activity/main";
        /**
         * 管理页面
         */
        public static final String shop_manager = "/activity/shop/manage";
        /**
         * 活动管理
         */
        public static final String shop_manager_activites = "/activity/shop/manager/activites";
        /**
         * 活动管理
         */
        public static final String shop_manager_activitys = "/activity/shop/manager/activites";

        /**
         * 代理品牌
         */
        public static final String shop_manager_agentbrand = "/activity/shop/manager/agent/brand";

        /**
         *   我要上货 资料填写
         */
        public static final String shop_data_post = "/activity/shop/data/post";

        /** 开店入驻 -- 证件信息 */
        public static final String Shop_Settle_In = "/activity/shop/settle/in";
        /** 开店入驻 -- 缴纳保证金 */
        public static final String Shop_Settle_In_PayDeposit = "/activity/shop/settle/in/pay/deposit";
        /** 开店入驻 -- 证件信息 */
        public static final String Certificate_Information = "/activity/shop/settle/certificate/information";
        /** 开店入驻 -- 店铺管理服务合同 */
        public static final String Shop_Manager_Service = "/activity/shop/manager/service";

        /**
         * 消息页面
         */
        public static final String messages ="/activity/messages";

        /** 品牌博客 订阅的品牌 */
        public static final String brand_blog_topic_details = "/activity/brand/topic/details";

        /** 选择你的品牌 登录页面 */
        public static final String login = "/activity/login";

        /** 百科详情 */
        public static final String encyclopedias_detail = "/activity/encyclopedias/detail";
        /** 百科详情 */
        public static final String encyclopedias_home = "/activity/encyclopedias/home";
        /** 百科更多的问题/搜索 */
        public static final String encyclopedias_search = "/activity/encyclopedias/search/";
        /** 提不问题 */
        public static final String question_feedback = "/activity/encyclopedias/question/feedback";

        /** 品牌标识 */
        public static final String TradeMark = "/actvity/trad/mark";
        /** 品牌标识 + 设置 */
        public static final String TradeMarkInfo = "/actvity/trad/mark/Info";

        /** APP 开屏页面 */
        public static final String welcome = "/activity/welcome";

        /** 搜索页面 */
        public static final String search = "/activity/search";

        /** 搜索结果页面 2种样式 1（商家）*/
        public static final String search_result = "/activity/search/result";

        /** 搜索结果页面2种样式 2（市场）*/
        public static final String search_result_market = "/activity/search/resultMarket";

        /** 搜索结果页面2种样式 3（资讯）*/
        public static final String search_result2 = "/activity/search/result2";

        /** Vlog */
        public static final String vlog = "/activity/vlog";

        /** 资讯 */
        public static final String information = "/activity/information/home";
        /** 直播看房-推荐视频设置 */
        public static final String live_recommend = "/activity/live/recommend/recommend";
        /** 直播看房-推流设置 */
        public static final String live_push_setting = "/activity/live/push/setting";
        /** 直播看房-主播设置 */
        public static final String live_push_publisher = "/activity/live/push/publisher";
        /** 直播看房-公告 */
        public static final String live_push_notice = "/activity/live/push/notice";
        /** 直播看房-选择产品 */
        public static final String live_push_select_product = "/activity/live/push/select_product";
        /** 直播看房-敏感词汇 */
        public static final String live_forbideden_words = "/activity/live/forbideden/words";
        /** 直播看房-直播点播 */
        public static final String live_pull = "/activity/live/pull";
        /** 直播看房-下播查看 */
        public static final String live_push_finish = "/activity/live/push/finish";
        /** 直播看房-直播排行 */
        public static final String live_rank = "/activity/live/rank/rank";
        /** 直播看房-PK邀请 */
        public static final String live_pk_invite = "/activity/live/pk/invite";
        /** 创作者中心荣誉等级 */
        public static final String vip = "/activity/user/vip";
        /** 资讯 详情 */
        public static final String find_information_details = "/activity/information/details";

        /** 话题详情 */
        public static final String find_topic_details = "/activity/find/topic/details";
        /** 部落-申请部落长 */
        public static final String find_tribe_applychief = "/activity/find/tribe/apply/chief";
        /** 部落-帮助 */
        public static final String find_tribe_help = "/activity/find/tribe/help";
        /** 部落-活跃排行 */
        public static final String find_tribe_topactive = "/activity/find/tribe/top/active";

        /** 直播看房 */
        public static final String live_test = "/activity/live/test";

        /** 账号管理 */
        public static final String AccountManagement = "/activity/user/account/management";
        /** 账号更换手机号 */
        public static final String AccountChangePhone = "/activity/account/change/phone";
        /** 黑名单 */
        public static final String Blacklist = "/activity/user/black/list";
        /** 消息通知 */
        public static final String MessageNotification = "/activity/user/Message/Notification";
        /** 安全保障 */
        public static final String Safe_Protection = "/activity/safe/protection";
        /** 安全保障 -- 服务条款 */
        public static final String ServiceNote = "/activity/safe/protection/service/note";
        /** 用户协议 */
        public static final String AgreementList = "/activity/user/Agreement/List";
        /** 服务协议 */
        public static final String ServiceAgreement = "/activity/user/service/agreement";

        /** 个人信息 - 完善信息 */
        public static final String Personal_Information = "/activity/Personal/Information";
        /** 个人信息 - 签名 */
        public static final String Personal_Signature = "/activity/Personal/Signature";


        /** 认证 */
        public static final String auth_result = "/activity/auth/result";
        /** 平台认证 */
        public static final String yusheng_auth = "/activity/auth/yusheng";
        /** 验证身份证 */
        public static final String me_auth_id_card = "/activity/me/auth/id_card";

        /** 我的-查看封面 */
        public static final String myDynamics = "/activity/user/dynamics";
        /** 我的-草稿箱 */
        public static final String me_draft_box = "/activity/me/draft_box";

        /** 品质-发送鉴定*/
        public static final String market_send_identify = "/activity/market/identify/send_identify";
        /** 品质-鉴定详情*/
        public static final String market_identify_details = "/activity/market/identify/identify_details";
        /** 品质-鉴定大师 */
        public static final String market_expert_identify = "/activity/market/identify/expert_identify";
        /** 品质-大师详情 */
        public static final String market_expert_details = "/activity/market/identify/expert_details";
        /** 品质-鉴定中心 */
        public static final String market_identity_center = "/activity/market/identify/identify_center";

        /**
         *  超级省钱会员相关
         */
        /** 超省会员-领取券 */
        public static final String market_welfare = "/activity/market/welfare/welfare";
        /** 超省会员 </> 福利 */
        public static final String market_welfare2 = "/activity/market/welfare/welfare_2";

        /** 地址管理 */
        public static final String address_manager = "/activity/user/addressmanager";
        /** 公共收货地址 */
        public static final String market_select_address = "/activity/market/address/select_address";
        /** 新增/修改收货地址 */
        public static final String market_set_shopping_address = "/activity/market/address/set_shopping_address";
        /** 运费模板 */
        public static final String market_transport = "/activity/market/transport/transport";
        /** 优惠券中心 */
        public static final String market_coupon = "/activity/market/coupon/coupon_center";
        /** 领取记录 */
        public static final String market_coupon_record = "/activity/market/coupon/coupon_record";
        /** 店铺-优惠券中心 */
        public static final String market_store_add_coupon = "/activity/market/store/add_coupon";
        /** 店铺-价格政策 */
        public static final String market_store_price_rule = "/activity/market/store/price_rule";
        /** 商品主页 */
        public static final String market_product_details = "/activity/market/product_details";
        /** 商品评价 */
        public static final String market_product_review = "/activity/market/review/product_review";
        /** 商品评价平论明细 */
        public static final String market_product_review_details = "/activity/market/review/details";
        /** 全部平论 */
        public static final String market_review_all_comment = "/activity/market/review/all_comment";
        /** 商品评价 */
        public static final String market_product_add_review = "/activity/market/review/add";
        /** 商品-确认订单*/
        public static final String market_product_confirm_order = "/activity/market/order/product_confirm_order";
        /** 我的订单 */
        public static final String market_my_order = "/activity/market/order/my_order";
        /** 我的订单-商家处理 */
        public static final String market_store_order = "/activity/market/store/store_order";
        /** 购物车 */
        public static final String market_shopping_cart = "/activity/market/shopping_cart";
        /** 商品-订单详情 */
        public static final String market_order_details = "/activity/market/order/order_details";
        /** 我要发货 */
        public static final String market_order_send = "/activity/market/order/order_send";
        /** 申请退款 */
        public static final String market_refund_application = "/activity/market/refund/refund_application";
        /** 申请售后 */
        public static final String market_after_sale = "/activity/market/order/after_sale";
        /** 退款或者退货 */
        public static final String market_refund_or_return = "/activity/market/refund/refund_or_return";
        /** 换货申请 */
        public static final String market_exchange_application = "/activity/market/refund/exchange_application";
        /** 选择售后类型 */
        public static final String market_select_service_type = "/activity/market/refund/select_service_type";

        /** 商家信息 */
        public static final String market_store_info = "/activity/market/store/info";
        /** 修改商家信息 */
        public static final String market_store_info_modify = "/activity/market/store/info_modify";
        /** 商家主页 */
        public static final String market_store_home = "/activity/market/store/home";
        /** 商家主页-最新 */
        public static final String market_store_manage = "/activity/market/store/manage";
        /** 商家主页-最新 */
        public static final String market_store_product_preview = "/activity/market/store/product_preview";
        /** 商家主页 */
        public static final String market_store_product_preview2 = "/activity/market/store/product_preview2";
        /** 商家主页 */
        public static final String market_store_product_details = "/activity/market/store/product_details";
        /** 商家主页订单搜索 */
        public static final String market_store_order_search = "/activity/market/store/order_search";
        /** 添加商品 */
        public static final String market_store_add_product = "/activity/market/store/add_product";
        /** 编辑商品 */
        public static final String market_store_edit_product = "/activity/market/store/edit_product";
        /** 礼包详情 */
        public static final String market_package_info = "/activity/market/packages/package_info";
        /** 我的鉴定 */
        public static final String market_my_identify = "/activity/market/identify/my_identify";
        /** 平台处理收货地址 */
        public static final String market_record_identify = "/activity/market/identify/record_identify";


        /** 看房系列 */

        /** 创作者认证 */
        public static final String live_apply = "/activity/live/apply/apply";
        /** 选择角色 */
        public static final String live_apply_select_character = "/activity/live/apply/select_character";
        /** 实名认证 */
        public static final String live_apply_auth = "/activity/live/apply/auth";
        //   认证信息状态
        public static final String live_apply_auth_result = "/activity/live/apply/auth_result";
        /** 查看认证失败电原因 */
        public static final String live_apply_see_cause = "/activity/live/apply/see_cause";
        /** 公告 */
        public static final String live_notice = "/activity/live/notice/notice";
        /** 看房直播- 管理 */
        public static final String live_manager = "/activity/live/manager/manager";
        /** 看房直播- 榜单 */
        public static final String live_board = "/activity/live/board";
        /** 回放列表 */
        public static final String live_playback = "/activity/live/playback";
        /** 连麦 */
        public static final String live_lianmai = "/activity/lianmai/lianmai";

        /** 礼物兑换 */
        public static final String live_gift_exchange = "/activity/live/gift/exchange";
        /** 家的小屋 */
        public static final String baby_plan = "/activity/baby/plan";

        /** 发布宝宝计划 */
        public static final String baby_plan_add = "/activity/baby/plan/add";
        /** 宝宝详情 */
        public static final String baby_plan_detail = "/activity/baby/plan/detail";
        /** 宝贝计划档案 */
        public static final String baby_plan_archives = "/activity/baby/plan/archives";
        /** 宝贝计划最后一天 */
        public static final String baby_plan_lastday = "/activity/baby/plan/lastday";

        /**
         * 用户信息更改相关
         */
        /** 个人设置 */
        public static final String user_setting_centre = "/activity/user/setting/centre";

        /**
         * 常用
         */
        /** 视频播放 */
        public static final String common_video_play = "/activity/common/video/play";
        /** 礼物排行 */
        public static final String live_gift_rank = "/activity/live/gift/rank";
        /** 充值余币H5页面传参ID */
        public static final String common_recharge_yubi = "/activity/common/recharge/yubi";
        /** 发布支付 */
        public static final String common_pay_type = "/activity/common/pay/type";
        /** 支付结果 */
        public static final String common_pay_result = "/activity/common/pay/result";

        /** 赁号 */
        public static final String rent = "/activity/rent";
        /** 赁号 */
        public static final String rent_manager = "/activity/rent/manager";
        /** 赁号 */
        public static final String rent_order = "/activity/rent/order";
        /** 订单详情 */
        public static final String rent_order_detail = "/activity/rent/pay_order2";
        /** 待付款列表 */
        public static final String rent_pay_list2 = "/activity/rent/pay/list2";
        /** 付款H5 end */
        public static final String rent_pay_list = "/activity/rent/pay/list";
        /** 支付  start*/
        public static final String rent_pay = "/activity/rent/pay_order";

        /** 帖子详情 */
        public static final String blog_detail = "/activity/found/blog/detail";

        /** code兑换记录 */
        public static final String receipt_detail = "/activity/receipt/detail";


        /**
         * 聊天相关界面
         */
        public static final String chat_tuikit = "/activity/chat/tuikit";
        /**
         * 聊天相关界面 c2c聊天
         */
        public static final String chat_c2c = "/activity/chat/c2c";

        /**
         * 关注粉丝列表
         * */
        public static final String my_fans_list = "/activity/my/fans";

        /**
         * 我的关注列表
         * */
        public static final String my_follow = "/activity/my/my_follow";
        /**
         * 关注交易列表
         * */
        public static final String my_soucang = "/activity/my/my_soucang";
        /**
         * 实名认证 认证成功 结果
         * */
        public static final String Essential_Information = "/activity/Essential/Information";
        /**
         * 关于App
         * */
        public static final String App_About = "/activity/app/about";
        /**
         * 号池
         * */
        public static final String activity_pk = "/activity/pk";
        /**
         * 赁号2.0
         * */
        public static final String FentDetails = "/activity/mall/fent_details";
    }

    /**
     * Fragment路由
     */
    public static final class fragment {

        /**
         * dummy fragment
         */
        public static final String blank = "/fragment/blank";

        /**
         * 首页
         */
        public static final String home = "/fragment/home";
        /**
         * 查找
         */
        public static final String find = "/fragment/find";

        /**
         * 吐槽分享页面
         */
        public static final String find_choice = "/fragment/find/choice";
        /**
         * 探索话题页面
         */
        public static final String find_topic = "/fragment/find/topic";
        /**
         * 部落
         */
        public static final String find_tribe = "/fragment/find/tribe";

        /**
         * Same name as A.activity.find_tribe_help but a different value: /fragment/find/tribe/help
         * against /activity/find/tribe/help. A static import of both groups would make the simple
         * name ambiguous, so refer to it as A.fragment.find_tribe_help.
         */
        public static final String find_tribe_help = "/fragment/find/tribe/help";

        /**
         * 直播间
         */
        public static final String live = "/activity/livetab";

        /** 排行-周 */
        public static final String live_board_fragment = "/fragment/live/board";

        /** 礼物排行 */
        public static final String live_gift_rank = "/fragment/live/gift/rank";

        /** 推荐 */
        public static final String live_recommend = "/fragment/live/recommend/recommend";

        /** 公告 */
        public static final String live_manager_notice = "/fragment/live/manager/notice";

        /** 视频列表 */
        public static final String live_manager_video = "/fragment/live/manager/video";

        /**
         * 市场
         */
        public static final String market = "/fragment/market";

        /**
         * MarketNestedScrollView自定义View 搜索结果专用，
         */
        public static final String search_complex = "/fragment/search/complex";
        /**
         * MarketNestedScrollView自定义View 店铺搜索结果专用，
         */
        public static final String search_store = "/fragment/search/store";

        /**
         * 我的 tab页面
         */
        public static final String me = "/fragment/me";

        /**
         * 店铺管理
         */
        public static final String shop_manage_fg = "/fragment/shop/manage";
        /**
         * 品质-认证鉴定*/
        public static final String market_ask_identify = "/fragment/market/identify/ask_identify";
        /**
         * 品质-专家信息*/
        public static final String market_appraiser = "/fragment/market/identify/appraiser";

        /** 门市福利页面*/
        public static final String market_welfare = "/fragment/market/welfare/welfare";
        /** 门市福利页面 2*/
        public static final String market_welfare2 = "/fragment/market/welfare/welfare2";
        /** 优惠券 */
        public static final String market_coupon = "/fragment/market/coupon/coupon";
        /** 码上打折 */
        public static final String market_coupon_discount = "/fragment/market/coupon/discount";
        /** 码上满减 */
        public static final String market_coupon_full = "/fragment/market/coupon/full";
        /** 支持城市 */
        public static final String market_city_transport = "/fragment/market/transport/city_transport";
        /** 支持省份 */
        public static final String market_province_transport = "/fragment/market/transport/province_transport";
        /** 商家内的商品页 */
        public static final String market_store_home_product = "/fragment/market/store/home_product";
        /** 我的订单 */
        public static final String market_order_me = "/fragment/market/order/my";

        /**
         * 赁号管理中心
         */
        public static final String rent_manager_order = "/fragment/rent/manager/order/item";
        /**
         * Differs from rent_manager_order only by the manager segment: /fragment/rent/order/item
         * versus /fragment/rent/manager/order/item. They are separate constants, so editing one
         * path leaves the other untouched.
         */
        public static final String rent_fg_order = "/fragment/rent/order/item";

    }

    /**
     * APP Api token 相关 跟 外链接有点不同 地址..  后缀....
     */
    public static final class api_token {

        /**
         * Unlike the route groups, this value starts with a /v1 segment rather than /activity or
         * /fragment, which matches the class note that API paths differ from the other addresses.
         * It shares its simple name with A.activity.market_store_info, whose value is
         * /activity/market/store/info, so qualify it by group.
         */
        public static final String market_store_info = "/v1/shop/getShopInfoKeepers";
    }
}
