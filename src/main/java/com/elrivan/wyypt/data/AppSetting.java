/*
 * Holds the app's shared settings as static members of one class: URL templates for two HTTP
 * hosts, fixed numeric type IDs, request codes, and mutable process-wide state such as user
 * identifiers, location codes and a saved cookie. Callers fill the templates with String.format,
 * so each template's placeholders (%s, %d, %S) set the number, order and type of the arguments a
 * caller must pass. Other code reads and writes the non-final fields directly, with no accessor or
 * check, so the last value assigned is the one every later reader in the process sees. The only
 * value taken from the platform is the image directory, which is resolved once when the class is
 * initialized.
 */
package com.elrivan.wyypt.data;

import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.cookie.Cookie;

/**
 * Every member is static and there are no methods, so callers reach values as AppSetting.NAME, and
 * nothing here validates what is written into the mutable fields.
 */
public class AppSetting {
	/**
	 * Explicitly set to 0, which is also the default Java gives an int; the value changes only
	 * when other code assigns it.
	 */
	public static int COMMUNITYID = 0;
	public static int USER_PRIVILEGE = 0;
	/**
	 * LOCALPROVINCE and LOCALCITY have no initializer, so they stay null until assigned:
	 * concatenating one gives the text "null", and calling a method on it throws
	 * NullPointerException.
	 */
	public static String LOCALPROVINCE;
	public static String LOCALCITY;
	/**
	 * LOCALCODE is an int while CITYCODE and SAVECODE are strings whose text is the first four
	 * digits of LOCALCODE's default; the two string fields start equal but are separate, so
	 * assigning one leaves the other unchanged.
	 */
	public static int LOCALCODE =350200;
	public static String CITYCODE = "3502";
	public static String SAVECODE = "3502";
	/**
	 * With no initializer, this static int starts at 0.
	 */
	public static int checkOnSale;
	public static String SAVECITY = "厦门";
	/**
	 * NEW_ROOT ends with a slash, so templates built on it append paths with no leading slash
	 * (NEW_ROOT+"IApp2/GetTypes"); WEBSERVICE_IP has no trailing slash, so its paths begin with
	 * one.
	 */
	public static final String NEW_ROOT ="http://api.portal.example/";
	/**
	 * The single %s accepts any object, so String.format(NOTICE, 7) fills the ID with "7".
	 */
	public static final String NOTICE="http://api.portal.example/IApp2/GetNotice?ID=%s";
	public static final String WEBSERVICE_ROOT = "http://203.0.113.10";
	public static final String WEBSERVICE_IP = "http://www.shop.example";
	/**
	 * Concatenating constants makes a compile-time constant, so changing WEBSERVICE_IP moves every
	 * template built from it; templates that write the host out literally, such as the two article
	 * lists below, do not follow.
	 */
	public static final String WEBSERVICE_CHECKORDER = WEBSERVICE_IP+"/ajax/member/trade/complete.jhtml";//完成确认订单流程
	public static final String WEBSERVICE_GETCODE = WEBSERVICE_IP+"/api/sso/ready.jhtml";
	public static final String WEBSERVICE_GETTOKEN = WEBSERVICE_IP+"/api/sso/token-get.jhtml";
	/**
	 * The host is written out here rather than taken from WEBSERVICE_IP, so a host change must be
	 * made in this template and the next one by hand.
	 */
	public static final String WEBSERVICE_LIFEKNOWLEDGE = "http://www.shop.example/ajax/article/articleList/16.jhtml?pageNumber=%s";
	public static final String WEBSERVICE_PROPERTLIST = "http://www.shop.example/ajax/article/articleList/1.jhtml?pageNumber=%s";
	public static final String WEBSERVICE_REBACKORDER =WEBSERVICE_IP+"/ajax/member/trade/returnTrade.jhtml";//退货
	/**
	 * Binding and Unbound take the same four %s values in the same order: phone number, user code,
	 * machine key, uuid. String.format inserts values raw with no URL encoding, so a value
	 * containing & or a space changes the query unless the caller encodes it first.
	 */
	public static final String WEBSERVICE_BINDING = NEW_ROOT+"IApp/Binding?phoneNumber=%s&userCode=%s&machineKey=%s&uuid=%s";
	public static final String WEBSERVICE_GETTN = NEW_ROOT+"IApp/GetTn?phoneNumber=%s&userCode=%s&uid=%s";
	public static final String WEBSERVICE_UNBOUND = NEW_ROOT+"IApp/Unbound?phoneNumber=%s&userCode=%s&machineKey=%s&uuid=%s";
	/**
	 * Holds the same text as pluginId further down; they are two separate constants that happen to
	 * be equal.
	 */
	public static final String QyPluoinId="chinapayMobilePlugin";


	/**
	 * machineKey is fixed to empty text in this template, so a caller supplies only uuid and then
	 * token.
	 */
	public static final String WEBSERVICE_LHHLLOGIN = NEW_ROOT+ "IApp2/Login?machineKey=&uuid=%s&token=%s";
	public static final String WEBSERVICE_GETCAPTCHAID = WEBSERVICE_IP+"/register/submit-get.jhtml";
	public static final String WEBSERVICE_REGISTER = WEBSERVICE_IP+"/register/submit.jhtml";
	public static final String WEBSERVICE_CHECKMOBILE = WEBSERVICE_IP+"/register/check_mobile.jhtml?mobile=%s";
	public static final String WEBSERVICE_GETMOBILECODE = WEBSERVICE_IP+"/register/send_mobile.jhtml";
	public static final String WEBSERVICE_GETUSERCODES = NEW_ROOT+"IApp2/GetUserCodes?phoneNumber=%s";
	/**
	 * type and UID are %s, but Index, pageIndex and pageSize are %d and need integer arguments;
	 * passing the String "1" for Index throws IllegalFormatConversionException. Example:
	 * String.format(WEBSERVICE_GETSELF, "2", 0, 1, 10, UID) gives
	 * "...type=2&Index=0&pageIndex=1&pageSize=10&UID=" followed by the UID.
	 */
	public static final String WEBSERVICE_GETSELF = NEW_ROOT+"IApp2/GetInfosByUser?type=%s&Index=%d&pageIndex=%d&pageSize=%d&UID=%s";
	public static final String WEBSERVICE_GETMYPARTIN = " "+NEW_ROOT+"IApp2/GetCommnetsByUser?Index=%s&pageIndex=%s&pageSize=%s&UID=%s";
	public static final String WEBSERVICE_CREATEINFORDETAIL= NEW_ROOT+"IApp2/CreateInfoDetail";
	public static final String WEBSERVICE_APPENDCOMMENT =NEW_ROOT+"IApp2/CreateCommentDetail";
	/**
	 * All five placeholders are %s, so paging values may be passed as int or String here, unlike
	 * WEBSERVICE_GETSELF.
	 */
	public static final String WEBSERVICE_GETINFOS = NEW_ROOT+"IApp2/GetInfos?code=%s&type=%s&Index=%s&pageIndex=%s&pageSize=%s";
	public static final String WEBSERVICE_GETINFOTYPE = NEW_ROOT+"IApp2/GetTypes";
	public static final String WEBSERVICE_POSTINGNEI = NEW_ROOT+"IApp2/CreateInfoAll";
	public static final String WEBSERVICE_POSTINGNEINORMAL = NEW_ROOT+"IApp2/CreateInfo?UID=%s";
	public static final String WEBSERVICE_CREATECOMMENT = NEW_ROOT+"IApp2/CreateComment";
	public static final String WEBSERVICE_CREATHOUSEPUBLISH =NEW_ROOT+"IApp2/CreateHouse?UID=%s";
	public static final String WEBSERVICE_GETINFODETAILS = NEW_ROOT+"IApp2/GetInfoDetails?id=%s&Index=%s&pageIndex=%s&pageSize=%s";
	public static final String WEBSERVICE_GETCOMMENTS= NEW_ROOT+"IApp2/GetComments?id=%s&Index=%s&pageIndex=%s&pageSize=%s";
	public static final String WEBSERVICE_GETHOT = NEW_ROOT+"IApp2/GetHotInfo?code=%s&Index=%s&pageIndex=%s&pageSize=%s";
	public static final String WEBSERVICE_GETUSERACTIVITYS = WEBSERVICE_IP+"/ajax/member/promotion/auction/joinList.jhtml?pageNumber=%s&pageSize=%s";
	/**
	 * versionCode is %d and must be an integer; productCode is fixed in the text.
	 */
	public static final String WEBSERVICE_GETVERSION =NEW_ROOT+ "IApp2/GetVersion?versionCode=%d&productCode=sqtapk";
	/**
	 * The create and append feedback templates take only UID; the detail and list templates after
	 * them mix %s with %d paging, and GZSGLIST needs six arguments in order: userID, type, Index,
	 * pageIndex, pageSize, UID.
	 */
	public static final String WEBSERVICE_gzsg=NEW_ROOT+"IApp2/CreateFeedback?UID=%s";//App新增工单反馈
	public static final String WEBSERVICE_gzsg_zj=NEW_ROOT+"IApp2/AppendFeedback?UID=%s";//App追加工单
	public static final String WEBSERVICE_REPORTDETAIL=NEW_ROOT+"IApp2/GetFeedbackDetails?id=%s&Index=%d&pageIndex=%d&pageSize=%d&UID=%s";//App填写工单获取详情
	public static final String WEBSERVICE_GZSGLIST=NEW_ROOT+"IApp2/GetUserFeedback?userID=%s&type=%s&Index=%d&pageIndex=%d&pageSize=%d&UID=%s";//App获取用户提交的反馈
	public static final String WEBSERVICE_SETINFORMATIONAGREE=NEW_ROOT+"IApp2/SetInformationAgree";
	public static final String WEBSERVICE_GETCHARGE=NEW_ROOT+"IApp2/GetCharge?userCode=%s&UID=%s";//App获取应缴金额
	public static final String WEBSERVICE_GETARREARSLIST=NEW_ROOT+"IApp2/GetArrearsList?userCode=%s";//App获取欠费列表
	/**
	 * Paging is fixed in the text at pageIndex=0 and pageSize=10, so only communityCode and type
	 * are supplied.
	 */
	public static final String WEBSERVICE_GETNOTICELIST=NEW_ROOT+"IApp2/GetNoticeList?communityCode=%s&type=%s&pageIndex=0&pageSize=10";//App获取通知公告列表
	/**
	 * Takes four %s values in the order eventName, moduleName, actionName, tel.
	 */
	public static final String WEBSERVICE_SAVEDO=NEW_ROOT+"IApp2/SetUserActionLog?eventName=%s&moduleName=%s&actionName=%s&tel=%s";//记录用户操作日志
	
	/**
	 * Expands to the same text as WEBSERVICE_GETCOMMUNITY below, so either name gives an identical
	 * request.
	 */
	public static final String WEBSERVICE_GETLOCATIONCODE = NEW_ROOT+"IApp2/GetLocationCode?name=%s";
	
	public static final String WEBSERVICE_GETTENANTCHANNELID = WEBSERVICE_IP+"/ajax/tenant_category/childrensByChannel.jhtml?channelId=%s";//获取商家的商家频道id
	public static final String WEBSERVICE_GETCHANNELID = WEBSERVICE_IP+"/ajax/productChannel/list.jhtml";//获取频道id
	public static final String WEBSERVICE_GETROOT = WEBSERVICE_IP+"/ajax/product_category/roots.jhtml";
	/**
	 * No placeholder; the id is fixed in the text, so the string is used as is.
	 */
	public static final String WEBSERVICE_GETAD = WEBSERVICE_IP+"/ajax/adPosition/getAd.jhtml?id=75";
	public static final String WEBSERVICE_GETCATEGORY = WEBSERVICE_IP+"/ajax/product_category/childrens.jhtml?id=%s";
	/**
	 * Two %s values (channel and category ids) come first, then three %d values (page number, page
	 * size, areaId); AREAID is an int and can fill the last slot directly.
	 */
	public static final String WEBSERVICE_GETDATABYCATEGORYID = WEBSERVICE_IP+"/ajax/product/listByChannel.jhtml?productChannelId=%s&productCategoryId=%s&pageNumber=%d&pageSize=%d&areaId=%d"; 
	public static final String WEBSERVICE_GETHOUSETYPE = NEW_ROOT+ "IApp2/GetHouseType";
	public static final String WEBSERVICE_GETHOUSEORIENTATIONS = NEW_ROOT+ "IApp2/GetHouseOrientations";
	public static final String WEBSERVICE_GETCOMMUNITY = NEW_ROOT+ "IApp2/GetLocationCode?name=%s";
	public static final String WEBSERVICE_GETCOMMUNITYBYVALUE = NEW_ROOT+ "IApp2/GetCommunityByValue?code=%s&phoneNumber=%s&pageIndex=%s&pageSize=%s";
	/**
	 * pageIndex is %d while pageSize is fixed at 20, unlike most list templates here, which take
	 * the size as an argument.
	 */
	public static final String WEBSERVICE_GETCOMMUNITYLIST = NEW_ROOT+ "IApp2/GetCommunityList?name=%s&phoneNumber=%s&locationCode=%s&pageIndex=%d&pageSize=20";
	/**
	 * Ten %s values in a fixed order: code, Type, gps, rang, houseType, priceMin, priceMax,
	 * pageIndex, pageSize, UID. Passing fewer throws MissingFormatArgumentException, and passing
	 * them out of order silently fills the wrong parameters.
	 */
	public static final String WEBSERVICE_GETHOUSELIST = NEW_ROOT + "IApp2/GetHouse?code=%s&Type=%s&gps=%s&rang=%s&houseType=%s&priceMin=%s&priceMax=%s&pageIndex=%s&pageSize=%s&UID=%s";
	public static final String WEBSERVICE_GETHOUSEDEVICE = NEW_ROOT + "IApp2/GetHouseLable";
	public static final String WEBSERVICE_CREATECOLLECTIVEBUY = WEBSERVICE_IP+"/ajax/member/promotion/puzzle/savePuzzle.jhtml";
	public static final String WEBSERVICE_PARTAKECOLLECTIVEBUY = WEBSERVICE_IP+"/ajax/groupon/submit.jhtml";
	public static final String WEBSERVICE_GETALLCOMMUNITYINFO = NEW_ROOT+ "IApp2/GetAllCommunityInfo?communityCode=%s&UID=%s";
	public static final String WEBSERVICE_GETCOMMUNITYINFO = NEW_ROOT+ "IApp2/GetCommunitInfo?communityCode=%s&UID=%s";
	public static final String WEBSERVICE_GETTENANTINFO = NEW_ROOT+ "IApp2/GetTenantInfo?communityCode=%s&type=%s&UID=%s";
	public static final String WEBSERVICE_GETBINDINGCOMMUNITY = NEW_ROOT+ "IApp2/GetBindingCommunity?phoneNumber=%s&pageIndex=%s&pageSize=%s";
	public static final String WEBSERVICE_BINDINGCOMMUNITY = NEW_ROOT+ "IApp2/BindingCommunity?name=%s&type=%s&phoneNumber=%s&flag=%s";
	public static final String WEBSERVICE_UNBOUNDCOMMUNITY = NEW_ROOT+ "IApp2/UnboundCommunity?communityCode=%s&phoneNumber=%s";
	/**
	 * Both %s values go into the path rather than the query: arguments ("a", "b") end the URL in
	 * "/ajax/auction/content/a/b.jhtml". The group-purchase detail template uses the same layout.
	 */
	public static final String WEBSERVICE_GETAUCTIONDETAIL= WEBSERVICE_IP+"/ajax/auction/content/%s/%s.jhtml";
	public static final String WEBSERVICE_GETAUCTION = WEBSERVICE_IP+"/ajax/auction/list.jhtml";
	public static final String WEBSERVICE_GROUPPURCHASE  = WEBSERVICE_IP+"/ajax/groupon/list.jhtml";
	public static final String WEBSERVICE_GROUPPURCHASEDETAIL = WEBSERVICE_IP+"/ajax/groupon/content/%s/%s.jhtml";
	public static final String WEBSERVICE_GETPRODUCTCHANNELID = WEBSERVICE_IP+"/ajax/product_category/childrensByChannel.jhtml?channelId=%s";
	
	public static final String WEBSERVICE_MESSAGE  = WEBSERVICE_IP+"/ajax/article/listByChannel.jhtml?productChannelId=%s";
	public static final String WEBSERVICE_MESSAGEDETAIL  = WEBSERVICE_IP+"/ajax/article/detail/%s.jhtml";
	public static final String WEBSERVICE_PERSONALMESSAGE  = WEBSERVICE_IP+"/ajax/member/message/list.jhtml";
	public static final String WEBSERVICE_PERSONALMESSAGEDETAIL  = WEBSERVICE_IP+"/ajax/member/message/view.jhtml?id=%s";
	

	/**
	 * The standard and privilege auction lists differ only in the fixed classify value; the group
	 * list after them takes classify as a %s argument.
	 */
	public static final String WEBSERVICE_GETAUCTION_SRANDARD  = WEBSERVICE_IP+"/ajax/auction/listAuction.jhtml?classify=standard";
	public static final String WEBSERVICE_GETAUCTION_PRIVILEGE  = WEBSERVICE_IP+"/ajax/auction/listAuction.jhtml?classify=privilege";
	public static final String WEBSERVICE_GROUPLIST  = WEBSERVICE_IP+"/ajax/groupon/listGroupon.jhtml?classify=%s";
	public static final String WEBSERVICE_GROUPBYPRODUCT  = WEBSERVICE_IP+"/ajax/groupon/list/%s.jhtml";
	public static final String WEBSERVICE_CHILDRENS  = WEBSERVICE_IP+"/ajax/area/childrens.jhtml?areaId=%s";
	public static final String WEBSERVICE_GETAERDIDBYCODE  = WEBSERVICE_IP+"/ajax/area/findByCode.jhtml?code=%s";
	public static final String WEBSERVICE_ROOTS  = WEBSERVICE_IP+"/ajax/area/roots.jhtml";
	public static final String WEBSERVICE_GETBUSINESSROOT  = WEBSERVICE_IP+"/ajax/tenant_category/roots.jhtml";
	public static final String WEBSERVICE_GETCOMMENT  = WEBSERVICE_IP+"/ajax/product/review/%s.jhtml?pageNumber=%d&pageSize=%d";
	public static final String WEBSERVICE_GETCOLLECTION  = WEBSERVICE_IP+"/ajax/member/favorite/list.jhtml";
	public static final String WEBSERVICE_COLLECTGOOD  = WEBSERVICE_IP+"/ajax/member/favorite/add.jhtml";//收藏
	public static final String WEBSERVICE_DELCOLLECTGOOD  = WEBSERVICE_IP+"/ajax/member/favorite/delete.jhtml";
	public static final String WEBSERVICE_GETSHOPCARLIST  = WEBSERVICE_IP+"/ajax/cart/list_ajax.jhtml";
	public static final String WEBSERVICE_DELETESHOPCARITEM  = WEBSERVICE_IP+"/ajax/cart/delete.jhtml";
	public static final String WEBSERVICE_EDITSHOPCARITEM  = WEBSERVICE_IP+"/ajax/cart/edit.jhtml";
	public static final String WEBSERVICE_ADDSHOPCAR  = WEBSERVICE_IP+"/ajax/cart/add.jhtml";
	public static final String WEBSERVICE_CLEARSHOPCARLIST  = WEBSERVICE_IP+"/ajax/cart/clear.jhtml";//清空购物车
	public static final String WEBSERVICE_DELETEORDER  = WEBSERVICE_IP+"/ajax/member/order/cancel.jhtml";//删除订单
	/**
	 * areaId and pageSize are fixed in the text; only the path segment (%s) and the page number
	 * (%d) vary, so ("5", 2) gives
	 * "/ajax/product/list/5.jhtml?areaId=1165&pageNumber=2&pageSize=10".
	 */
	public static final String WEBSERVICE_HOMESERVR 				= WEBSERVICE_IP+"/ajax/product/list/%s.jhtml?areaId=1165&pageNumber=%d&pageSize=10";//家政服务列表
	public static final String WEBSERVICE_AUCTIONSUBMIT  = WEBSERVICE_IP+"/ajax/auction/submit.jhtml";
	/**
	 * %S upper-cases its argument, so an id "ab12" appears as "AB12" in the path; digits are
	 * unchanged.
	 */
	public static final String WEBSERVICE_PRODUCT_DETAIL  = WEBSERVICE_IP+"/ajax/product/detail/%S.jhtml";
	/**
	 * WEBSERVICE_SUMBITORDER and WEBSERVICE_PAYMENTSUBMIT expand to the same text.
	 */
	public static final String WEBSERVICE_SUMBITORDER  = WEBSERVICE_IP+"/ajax/payment/submit.jhtml";
	public static final String WEBSERVICE_PAYMENTSUBMIT  = WEBSERVICE_IP+"/ajax/payment/submit.jhtml";
	public static final String WEBSERVICE_COUPONINFO  = WEBSERVICE_IP+"/ajax/member/order/coupon_info.jhtml";
	public static final String WEBSERVICE_ORDERDETAIL  = WEBSERVICE_IP+"/ajax/member/order/info.jhtml";
	public static final String WEBSERVICE_CREATE  = WEBSERVICE_IP+"/ajax/member/order/create.jhtml";
	public static final String WEBSERVICE_CALCULATE  = WEBSERVICE_IP+"/ajax/member/order/calculate.jhtml";
	public static final String WEBSERVICE_GETCARCOUNT  = WEBSERVICE_IP+"/ajax/cart/get_cart_count.jhtml";
	public static final String WEBSERVICE_ORDERAFFIRM = WEBSERVICE_IP+"/ajax/member/order/calculate_amount.jhtml";
	public static final String WEBSERVICE_LOCKORDER = WEBSERVICE_IP+"/ajax/member/order/lock.jhtml";
	
	
	/**
	 * Same layout as WEBSERVICE_GETDATABYCATEGORYID: two %s ids, then page number, page size and
	 * areaId as %d integers.
	 */
	public static final String WEBSERVICE_GETBUSINESSLIST  = WEBSERVICE_IP+"/ajax/tenant/listByChannel.jhtml?productChannelId=%s&tenantCategoryId=%s&pageNumber=%d&pageSize=%d&areaId=%d";
	public static final String WEBSERVICE_GETBUSINESSCATEGORY  = WEBSERVICE_IP+"/ajax/tenant_category/childrens.jhtml?id=%s";
	public static final String WEBSERVICE_GETBUSINESSDETAIL  = WEBSERVICE_IP+"/ajax/tenant/detail/%s.jhtml";//商家详情
	/**
	 * Four %s values: memberID, productID, count, isAddCart; a boolean passed for isAddCart is
	 * written as "true" or "false".
	 */
	public static final String WEBSERVICE_CHECKSALECOUNT  = WEBSERVICE_IP+"/ajax/order/checkMemberBuyQuantity.jhtml?memberID=%s&productID=%s&count=%s&isAddCart=%s";
//member
	public static final String WEBSERVICE_DELETE= WEBSERVICE_IP+"/ajax/member/receiver/delete.jhtml";//删除地址
	public static final String WEBSERVICE_GETRECEIVER= WEBSERVICE_IP+"/ajax/member/receiver/getReceivers.jhtml";//获取地址
	public static final String WEBSERVICE_UPDATE= WEBSERVICE_IP+"/ajax/member/receiver/update_receiver.jhtml";//地址的修改
	public static final String WEBSERVICE_SAVERECEIVER= WEBSERVICE_IP+"/ajax/member/receiver/save_receiver.jhtml";//添加用户的接口
	public static final String WEBSERVICE_ONSALE= WEBSERVICE_IP+"/ajax/member/couponCode/exchange.jhtml";//兑换
	public static final String WEBSERVICE_GETONSALE= WEBSERVICE_IP+"/ajax/member/couponCode/couponList.jhtml?pageNumber=%s";//获取优惠券
	public static final String WEBSERVICE_MYONSALE= WEBSERVICE_IP+"/ajax/member/couponCode/list.jhtml";//我的优惠券
	public static final String WEBSERVICE_UPDATEMEMBERINFO= WEBSERVICE_IP+"/ajax/member/center/update.jhtml";//用户个人资料
	/**
	 * The token is placed in the query as given, with no encoding.
	 */
	public static final String WEBSERVICE_GETMEMBERINFO= WEBSERVICE_IP+"/ajax/member/center/getMember.jhtml?token=%s";//获取个人信息
//订单	
	public static final String WEBSERVICE_ORDERS = WEBSERVICE_IP+"/ajax/member/order/list.jhtml?pageNumber=%d";//订单管理
	/**
	 * pageNumber is fixed at 1 here, while WEBSERVICE_ORDERS above takes it as a %d argument.
	 */
	public static final String WEBSERVICE_ORDERLISTDETAIL = WEBSERVICE_IP+"/ajax/order/list.jhtml?pageNumber=1";//订单管理
	public static final String WEBSERVICE_USERCASH = WEBSERVICE_IP+"/ajax/member/cash/submit.jhtml";//提现
	public static final String WEBSERVICE_ORDERSDETAIL = WEBSERVICE_IP+"/ajax/member/order/view.jhtml?sn=%s";//订单详情
	public static final String WEBSERVICE_ORDEROFPAY = WEBSERVICE_IP+"/ajax/member/order/viewTrades.jhtml?sn=%s&id=%s";
	/**
	 * %S upper-cases the order serial passed in, as in WEBSERVICE_PRODUCT_DETAIL.
	 */
	public static final String WEBSERVICE_DETAILLLOGISTICS = WEBSERVICE_IP+"/ajax/member/order/delivery_query.jhtml?sn=%S";//物流
	public static final String WEBSERVICE_MEMBERREVIEW = WEBSERVICE_IP+"/ajax/member/trade/reviewSubmit.jhtml";//提交评论
	public static final String WEBSERVICE_CHECKREVIEW = WEBSERVICE_IP+"/ajax/member/trade/checkReview.jhtml?sn=%s";//订单是否能评论判断
	public static final String WEBSERVICE_RETURNORDER= WEBSERVICE_IP+"/ajax/member/trade/change_apply.jhtml";//换货申请
	
	public static final String WEBSERVICE_AFTERSALESERVICE= WEBSERVICE_IP+"/ajax/member/trade/followups.jhtml";//售后服务
	/**
	 * username and password are written into the query without encoding, so characters such as &
	 * or # in either value change the request unless the caller encodes them first.
	 */
	public static final String WEBSERVICE_LOGIN= WEBSERVICE_IP+"/api/sso/user-login.jhtml?username=%s&password=%s";//登录
	public static final String WEBSERVICE_GETPAYMENTMETHOD= WEBSERVICE_IP+"/ajax/order/getPaymentMethod.jhtml";//获取支付方式
	public static final String WEBSERVICE_GETSHIPPINGMETHOD= WEBSERVICE_IP+"/ajax/order/getShippingMethod.jhtml";//获取配送方式
	public static final String WEBSERVICE_CHECKTOKEN= WEBSERVICE_IP+"/api/sso/token-check.jhtml?token=%s";//检查是否存活
	public static final String WEBSERVICE_GETSECURITYCODE= WEBSERVICE_IP+"/ajax/password/getSecurityCode.jhtml";//获取验证码
	public static final String WEBSERVICE_PWDRESET= WEBSERVICE_IP+"/ajax/password/resetsave.jhtml";//忘记密码修改密码
	public static final String WEBSERVICE_GETUSER= WEBSERVICE_IP+"/api/sso/user-get.jhtml?token=%s";//由token获取用户信息
	public static final String WEBSERVICE_UPDATAPW= WEBSERVICE_IP+"/ajax/register/updatePass.jhtml";//修改密码
	
	
	/**
	 * These four write the host out instead of deriving it from a constant; the last one takes its
	 * id as %d and needs an integer argument.
	 */
	public static final String WEBSERVICE_ABOUTUS= "http://203.0.113.10/App3/Article/AboutUs";//关于我们
	public static final String WEBSERVICE_HELP= "http://203.0.113.10/App3/Article/Help";//帮助中心
	public static final String WEBSERVICE_PROTOCAL= "http://203.0.113.10/App3/Article/Protocal";//服务协议
	public static final String WEBSERVICE_DETAILINFORMATION= "http://203.0.113.10/App3/DetailInformation?id=%d";//资讯娱乐活动详情页
	
	
	/**
	 * Takes two %s values: the house id, then UID.
	 */
	public static final String WEBSERVICE_GETHOUSEDETAIL=NEW_ROOT+"IApp2/GetHouseDetail?id=%s&UID=%s";//House详情
	
	
	public static final String WEBSERVICE_UPDATECOLLECTIVEBUY = WEBSERVICE_IP+"/ajax/member/promotion/puzzle/update.jhtml";
	
	/**
	 * static final int values are compile-time constants, so classes that use SjId, FwId or PsId
	 * have the number copied in when compiled and keep it until they are recompiled.
	 */
	public static final int SjId = 143;
	public static final int FwId = 190;
	public static final int PsId = 189;
	/**
	 * Has no initializer, so it is false until some other code sets it.
	 */
	public static boolean isFirstUse; 
	
	
	//房屋二手
	
	public static int INTENTTYPE = 1;//区分是拉取房源还是需求；0为需求，1为房源
	/**
	 * Unlike the type IDs below, COMMUNITY_CODE and XQLT_ADD_CODE are not final, so their values
	 * can change at run time.
	 */
	public static int COMMUNITY_CODE = 1;
	public static int XQLT_ADD_CODE = 2;
	//便民服务
	public static final int NEIBOR_POST_SELECT = 0;
	//邻里活动的类型
	public static final int GZSG_ID = 45;//报修故障
	/**
	 * Together with GZSG_ID, these are the five consecutive values 44 to 48, so each is distinct
	 * and can serve as a switch case label.
	 */
	public static final int WYJF_ID = 44;
	public static final int GGTZ_ID = 46;//公告通知
	public static final int ADVICE_ID =47;//投诉建议
	public static final int WYKF_ID = 48;
	//房屋求购和出租的类型ID
	public static final int  HOUSE_SELL_ID = 103;
	/**
	 * The house and neighbour IDs take 101 to 103 and TWOHAND_ID is 33, none of which collides
	 * with the 44 to 48 group.
	 */
	public static final int  HOUSE_ID = 102;
	public static final int NEIBOR_ID = 101;
	public static final int TWOHAND_ID = 33;
	/**
	 * AREAID starts at the same number that WEBSERVICE_HOMESERVR fixes in its text, but they are
	 * not linked: assigning AREAID leaves that template unchanged.
	 */
	public static int AREAID = 1165;//默认是厦门
	public static int contentType = 0;
	/**
	 * Starts null and holds an Apache HttpClient Cookie once assigned; code that dereferences it
	 * before then gets a NullPointerException.
	 */
	public static Cookie appCookie = null;
	public static int currentId = 0;
	/**
	 * The three request codes 3, 4 and 5 are distinct, so a result handler can tell capture, crop
	 * and photo-pick results apart; the fields are not final, and giving two of them the same
	 * value would merge those cases.
	 */
	public static int CAPTURE_REQUEST_CODE = 3;
	public static int CROP_REQUEST_CODE = 4;
	public static int SELECT_PHOTO_REQUEST_CODE = 5;
	/**
	 * Its value of 10 matches the pageSize fixed in some templates, but the templates do not read
	 * this field.
	 */
	public static int PAGE_SIZE = 10;
	public static int HOUSE_COMMUNITY_CODE = 10;//小区加社区
	
	//图片保存地址
	public static String APP_IMAGE_SAVEDIR = Environment.getExternalStorageDirectory()+"/10057_app3/";
	
	//应用的包名
	public static String APP_PACKAGE_NAME = "com.app10057.app3.activity";
	
	
	/**
	 * functionName and functionUrl each hold 15 entries, the same length as funcationSelect, whose
	 * booleans all start false, so any index from 0 to 14 is valid in all three arrays.
	 */
	public static String[] functionName = new String[]{"邻里互助","社区拍卖","社区团购","物尽其用","房产租售","家政服务",
														"电力缴费","水务缴费","话费充值","车位缴费","物业缴费","故障报修",
														"通知公告","投诉建议","物业客服"};
	
	public static String[] functionUrl = new String[]{"neighbourhood","community_auction","community_group","twice_use","housing_rental",
		"domestic_service","electricity_expends","water_expends","telephone_charging","parking_cost","property_cost","fault_repair",
		"announcements","complaints_suggestions","property_service"};
	
	
	//存放选择的界面功能是哪些
	public static boolean[] funcationSelect = new  boolean[15];
	
	//保存轮播图图片的地址
	public static List<String> imageUrls = new ArrayList<String>();
	
	/**
	 * 支付插件ID
	 */
	public static final String pluginId = "chinapayMobilePlugin";
	/**
	 * 用户ID
	 */
	public static String USERID = "";
	/**
	 * 用户登录凭据
	 */
	public static String UID = "";
	
	/**
	 * USERID, UID and UUID start as empty strings rather than null, so formatting one into a
	 * template before it is set gives an empty parameter such as "UID=" and not "UID=null".
	 */
	public static String UUID = "";
	
	
}
