/*
 * Builds the server endpoint strings by appending fixed paths to one private base, and keeps a
 * push socket address, a privacy page address and plain command labels beside them. Every field is
 * a compile-time constant, so callers get the full text inlined when they compile, and a change to
 * the base means rebuilding them. A few names share one string: ACTION_MASTER_CONTROL and
 * MASTER_CONTROL, UPDARE_PWD and ALTER_PWD_FAMILY_MEMBER, ALL_LIFE and All_Life. Entries such as
 * SEARCH_STATUS and the control labels carry no base and are not addresses.
 */
package com.pellaza.smarthome.constants;

public class Url {

    /**
     * The base ends in a slash and every path below starts without one, so plain concatenation
     * yields a single separator; for example, REG_SMS becomes the base followed directly by
     * passport/sms/reg.
     */
    private static final String mBaseUrl = "https://api.vendor.example/";

    /**
     * Push socket address on its own host and scheme, not derived from mBaseUrl, so changing the
     * base leaves it as it is.
     */
    public final static String WSURL = "ws://push.vendor.example/";

    /**
     * Spells out the API host in full rather than using mBaseUrl, so a change to the base must be
     * copied here by hand.
     */
    public final static String Privacy_Url = "https://api.vendor.example/privacy";

    /**
     * 检测登录
     */
    public final static String checkLogin = mBaseUrl + "passport/login";

    public final static String REG_SMS = mBaseUrl + "passport/sms/reg";

    public final static String FIND_SMS = mBaseUrl + "passport/sms/find";

    public final static String Register = mBaseUrl + "passport/reg";

    /** 普通用户查询异常发现管理员*/
    public final static String QUERY_SERR = mBaseUrl + "action/user/id";

    public final static String FIND_PASSPORT = mBaseUrl + "passport/find";

    /** 检测当前版本 */
    public final static String UPGRADE_MASTER = mBaseUrl + "upgrade/master";

    //查询设备类型
    public final static String Query_Device_Type = mBaseUrl + "action/device/type/query";
    //查询设备厂家型号
    public final static String Query_Device_Modele = mBaseUrl + "action/device/model/query";

    /** 检测当前版本 */
    public final static String UPGRADE_ANDROID = mBaseUrl + "upgrade/android";

    public final static String UPDATE = mBaseUrl + "UPDATE";

    /** 修改密码 */
    public final static String UPDARE_PWD = mBaseUrl + "action/user/pwd/update";

    /**短信邀请进入成员*/
    public final static String INVITE_SMS = mBaseUrl + "action/user/invite/sms";


    //--------------------------家庭-----------------

    /** 获取家信息 */
    public final static String HOME_INFO = mBaseUrl + "action/home/list";

    public final static String ADD_HOME = mBaseUrl + "action/home/add";

    public final static String DELETE_HOME = mBaseUrl + "action/home/remove";

    public final static String UPTARE_HOME_NAME = mBaseUrl + "action/home/update/name";

    /**
     * Separate from UPTARE_HOME_NAME: update and update/name are two distinct paths.
     */
    public final static String UPDATE_HOME = mBaseUrl + "action/home/update";


    //---------------------房间--------------------------------

    public final static String ADD_ROOM = mBaseUrl + "action/room/add";

    public final static String DELETE_ROOM = mBaseUrl + "action/room/remove";

    public final static String UPTARE_ROOM_NAME = mBaseUrl + "action/room/update/name";

    /** 共享房间 */
    public final static String SHARE_ROOM = mBaseUrl + "action/room/share";



    //-----------------遥控器------------------------------

    public final static String SEARCH_STATUS = "SEARCH_STATUS";

    /** 遥控器列表 */
    public final static String REMOTE_LIST = mBaseUrl + "action/remote/list";

    /**
     * Adding and removing remotes use the add and remove verbs under action/remote, matching the
     * room and home pairs.
     */
    public final static String ADD_REMOTE = mBaseUrl + "action/remote/add";

    public final static String DELETE_REMOTE = mBaseUrl + "action/remote/remove";

    /** 查询遥控器 */
    public final static String query = mBaseUrl + "action/remote/query";

    /** 遥控器的操作 */
    public final static String ACTION_MASTER_CONTROL = mBaseUrl + "action/master/control";
    /**
     * 主机交互接口
     */
    public final static String masterControl = mBaseUrl + "master/control";

    public final static String MOVE_REMOTE = mBaseUrl + "action/remote/move";

    /**
     * A scene path placed in the remote section; where a field sits in the class has no effect on
     * its value.
     */
    public final static String Delete_scene = mBaseUrl + "action/scene/remove";

    /** 更新遥控按键的名字 */
    public final static String RENAME_REMOTE = mBaseUrl + "action/remote/rename";




    //------------------设备------------------------------

    /** 查找附近的设备*/
    public final static String NEW_DEVICE = mBaseUrl + "action/device/new";

    /** 删除附近的设备 */
    public final static String DELETE_MOVE_ROOM = mBaseUrl + "action/device/move";

    /** 添加附近的设备 */
    public final static String DEVICE_ADD = mBaseUrl + "action/device/add";

    /**
     * The device word, info, delete, share, icon and log paths all sit under action/device on the
     * same base.
     */
    public final static String DEVICE_WORD = mBaseUrl + "action/device/update/word";

    public final static String DEVICE_INFO = mBaseUrl + "action/device/info";

    public final static String DEVICE_DELETE = mBaseUrl + "action/device/del";

    public final static String SHARE_DEVICE = mBaseUrl + "action/device/share";

    /**
     * The path ends in icon2, not icon, while the scene counterpart uses update/img.
     */
    public final static String UPDATA_DEVICE_ICON = mBaseUrl + "action/device/update/icon2";

    public final static String DEVICE_LOG = mBaseUrl + "action/device/log";

    /** 主机转让 */
    public final static String HOST_TRANSFER = mBaseUrl + "action/device/transfer";

    /** 主机是否可用 */
    public final static String HOST_CHECK = mBaseUrl + "action/device/check";

    /** 设备修改属性 */
    public final static String DEVICE_ATTR = mBaseUrl + "action/device/status3/update";

    /** 红外*/
    public final static String INFRARED_CONTROL = mBaseUrl + "action/infrared/control";

    /** 视频 */
    public final static String VIDEO_CONTROL = mBaseUrl + "action/control/video";

    //-------------场景-------------------------------------

    public final static String Add_scene = mBaseUrl + "action/scene/add";

    public final static String Update_scene = mBaseUrl + "action/scene/update";

    public final static String SCENE_RUN = mBaseUrl + "action/scene/run";

    public final static String SHARE_SCENE = mBaseUrl + "action/scene/share";

    /**
     * The only base-derived endpoint that ends in a slash, so text appended to it forms the next
     * path segment with no extra separator.
     */
    public final static String SCENE_ICON = mBaseUrl + "action/common/icon/";

    public final static String UPDATA_SCENE_ICON = mBaseUrl + "action/scene/update/img";

    public final static String SCENE_WORD = mBaseUrl + "action/scene/update/word";



    //-------------点歌台-------------------------------------
    public final static String QUERY_PIPE = mBaseUrl + "action/music/pipe/query";

    public final static String ADD_PIPE = mBaseUrl + "action/music/pipe/add";

    public final static String RENAME_PIPE = mBaseUrl + "action/music/pipe/rename";





    //------------成员-----------------------------------------
    /** 获取家庭成员 */
    public final static String GET_FAMILY_MEMBER = mBaseUrl + "action/user/family";

    /** 移除家庭成员 */
    public final static String REMOVE_FAMILY_MEMBER = mBaseUrl + "action/user/member/remove";

    /** 添加家庭成员 */
    public final static String ADD_FAMILY_MEMBER = mBaseUrl + "action/user/member/add";

    public final static String RENEME_FAMILY_MEMBER = mBaseUrl + "action/user/member/rename";

    /**
     * Same string as UPDARE_PWD; both fields resolve to one endpoint.
     */
    public final static String ALTER_PWD_FAMILY_MEMBER = mBaseUrl + "action/user/pwd/update";

    public final static String ASK_MEMBER = mBaseUrl + "action/user/member/ask";

    public final static String MEMBER_BIND = mBaseUrl + "action/user/member/bind";

    public final static String MEMBER_REFUSE = mBaseUrl + "action/user/member/refuse";

    public final static String USER_AVATAR = mBaseUrl + "action/user/avatar";

    /** 修改昵称 */
    public final static String USER_RENAME = mBaseUrl + "action/user/rename";

    /**
     * Lock key listing and removal live under action/lock, not under action/device.
     */
    public final static String DEVICE_KEYS = mBaseUrl + "action/lock/keys";

    public final static String REMOVE_KEY = mBaseUrl + "action/lock/key/remove";

    /** 获取天气  */
    public final static String WeatherData = mBaseUrl + "action/weather/address";

    /**
     * Sensor summary path next to action/home/data, which homeData uses; both sit under
     * action/home.
     */
    public final static String HOME_SENSOR = mBaseUrl + "action/home/sensor";
    /**
     * 获取首页汇总状态
     */
    public final static String homeData = mBaseUrl + "action/home/data";

    /**
     * 界面控制常量指令
     */
    public final static String controlWin = mBaseUrl + "action/control/win";

    //门窗关闭
    public final static String controlWinOn = "controlWinOn";
    //门窗打开
    public final static String controlWinOff = "controlWinOff";
    //门窗正转
    public final static String controlWinForward = "controlWinForward";
    //门窗反转
    public final static String controlWinFlip = "controlWinFlip";
    //门窗百分比
    public final static String controlPercentage = "controlPercentage";
    //窗帘残行
    public final static String controlTripDelete = "controlTripDelete";
    /**
     * Like the other control labels from controlWinOn onward, this is a bare tag equal to its own
     * name, not joined with the base.
     */
    public final static String controlZbColor = "controlZbColor";


    /**
     * Lock and all-life control paths sit under action/control, next to controlWin and controlZb.
     */
    public final static String controlLOCK = mBaseUrl + "action/control/lock";
    public final static String ALL_LIFE = mBaseUrl + "action/control/all/life";
    /**
     * Identical value to ALL_LIFE; either field yields the same address.
     */
    public final static String All_Life = mBaseUrl + "action/control/all/life";
    /**
     * The Zb labels that follow are bare tags like the window ones, kept separate from this
     * address.
     */
    public final static String controlZb = mBaseUrl + "action/control/zb";
    //灯光开
    public final static String controlZbOn = "controlZbOn";
    //灯光关
    public final static String controlZbOff = "controlZbOff";
    //灯光状态开
    public final static String controlZbGetStatusOn = "controlZbGetStatusOn";
    //灯光状态关
    public final static String controlZbGetStatusOff = "controlZbGetStatusOff";


    //门锁禁止输入
    public final static String controlProhibit = "controlProhibit";
    //门锁逆位开锁
    public final static String controlReverse = "controlReverse";
    //门锁恢复启用
    public final static String controlEnable = "controlEnable";


    /** 修改昵称 */
    public final static String deviceRename = mBaseUrl + "action/device/rename";
    /** 用户注销 */
    public final static String accountLeave = mBaseUrl + "action/account/leave";
    /**
     * Built the same way as the others: the base plus action/user/note.
     */
    public final static String USER_NOTE= mBaseUrl + "action/user/note";

    /** 一键关闭 */
    public final static String MASTER_CONTROL= mBaseUrl + "action/master/control";
}
