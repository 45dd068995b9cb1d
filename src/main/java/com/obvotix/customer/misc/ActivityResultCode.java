package com.obvotix.customer.misc;

/**
 * Declares the integer result codes that a finished activity reports back. All values are distinct
 * and none equals Activity.RESULT_OK (-1) or RESULT_CANCELED (0). They are grouped: 22 to 23, 1000
 * to 1002, 1100 to 1106, 1200 to 1210, 1300 to 1305, 1400 to 1411, and 1499 to 1505. A new code
 * needs a value not used by any line here.
 */
public class ActivityResultCode {

    public static final int RESULT_CODE_ACTIVITY_RESULT_DATA = 1000;
    public static final int RESULT_CODE_ACTIVITY_RESULT_OK = 1001;
    public static final int RESULT_CODE_PHONE_INPUT_OK = 1002;
    /**
     * These two sit far below the other codes. They are still clear of the platform's 0 and -1, so
     * they cannot be mistaken for cancel or OK.
     */
    public static final int RESULT_CODE_CHOOSE_CITY_SUCCESS = 22;
    public static final int RESULT_CODE_CHOOSE_CITY_FAILED = 23;
    /**
     * Codes 1100 to 1106 are contiguous; the next free value in this group is 1107.
     */
    public static final int RESULT_CODE_SIGN_OUT = 1100;
    public static final int RESULT_CODE_LOGIN_SUCCESS = 1101;
    public static final int RESULT_CODE_REGISTER_OK = 1102;
    public static final int RESULT_CODE_LOGIN_CANCEL = 1103;
    public static final int RESULT_CODE_UPDATE_USER_INFO_SUCCESS = 1104;
    public static final int RESULT_CODE_REGISTER_INTERRUPT = 1105;
    public static final int RESULT_CODE_REFUSE_MALE_REGISTER = 1106;
    /**
     * This block runs from 1200 to 1210 without gaps.
     */
    public static final int RESULT_CODE_THIRD_LOGIN_SUCCESS = 1200;
    public static final int RESULT_CODE_ACCEPT_ORDER_SUCCESS = 1201;
    public static final int RESULT_CODE_REFUSE_ORDER_SUCCESS = 1202;
    public static final int RESULT_CODE_CANCEL_ORDER_SUCCESS = 1203;
    public static final int RESULT_CODE_CANCEL_ORDER_OPERATION = 1204;
    public static final int RESULT_CODE_RATE_OWNER_SUCCESS = 1205;
    public static final int RESULT_CODE_RATE_OWNER_CANCEL = 1206;
    public static final int RESULT_CODE_RATE_OWNER_FAILED = 1207;
    public static final int RESULT_CODE_RATE_RENTER_SUCCESS = 1208;
    public static final int RESULT_CODE_RATE_RENTER_CANCEL = 1209;
    public static final int RESULT_CODE_RATE_RENTER_FAILED = 1210;
    /**
     * The 1300 block is declared out of numeric order, 1305 and 1304 before 1300 to 1302, and no
     * constant here uses 1303. Scan the whole block before choosing a value.
     */
    public static final int RESULT_CODE_CHOOSE_BANK_SUCESS = 1305;
    public static final int RESULT_CODE_CHOOSE_PIC_SUCCESS = 1304;
    public static final int RESULT_CODE_FAST_PUBLISH_PRODUCT_CANCEL = 1300;
    public static final int RESULT_CODE_RESTART_CAMERA = 1301;
    public static final int RESULT_CODE_FAST_PUBLISH_PRODUCT_SUCCESS = 1302;

    /**
     * 1505 belongs numerically to the 1500 block below, not to the 1300 block it follows.
     */
    public static final int RESULT_CODE_CHOOSE_AREA = 1505;

    /**
     * Codes 1400 to 1410 are contiguous, and 1411 continues them after a blank line.
     */
    public static final int RESULT_CODE_BACK_TO_DUO_BAO_MAIN_PAGE = 1400;
    public static final int RESULT_CODE_BACK_TO_HOME_PAGE = 1401;
    public static final int RESULT_CODE_NOW_DUO_BAO = 1402;
    public static final int RESULT_CODE_BACK_TO_SELF_HISTORY_DUO_BAO_LIST_PAGE = 1403;
    public static final int RESULT_CODE_PAY_RESULT_PAGE_GO_BACK = 1404;
    public static final int RESULT_CODE_VALIDATE_INVITATION_CODE_SUCCESS = 1405;
    public static final int RESULT_CODE_BACK_TO_CONTINUE_RECHARGE = 1406;
    public static final int RESULT_CODE_BACK_TO_ONE_RMB_DUO_BAO = 1407;
    public static final int RESULT_CODE_RECHARGE_RESULT_PAGE_GO_BACK = 1408;
    public static final int RESULT_CODE_RECHARGE_RESULT_SUCCESS = 1409;
    public static final int RESULT_CODE_BALANCE_CHANGED = 1410;

    public static final int RESULT_CODE_INDIANA_CONFIRM_PAGE_GO_TO_WINNING_PAGE = 1411;

    /**
     * The modify codes use 1500, 1501 and 1503; 1502 and 1504 are not taken here, while 1505 is
     * declared above.
     */
    public static final int RESULT_CODE_MODIFY_ACCOUNT_SUCCESS = 1500;
    public static final int RESULT_CODE_MODIFY_PWD_SUCCESS = 1501;
    public static final int RESULT_CODE_MODIFY_PHONE_SUCCESS = 1503;
    /**
     * 1499 sits just below the 1500 block and is shared by whichever modify screen failed.
     */
    public static final int RESULT_CODE_MODIFY_FAILED = 1499;

}
