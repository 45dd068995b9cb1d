/*
 * Declares the integer request codes used to tell activity results apart. All values are distinct,
 * grouped by hundreds: 100 to 101, 200 to 212, 250 to 253, 300 to 303, 400 to 410, and one at 515.
 * When adding a code, pick an unused value inside the matching group.
 */
package com.obvotix.customer.misc;

public class ActivityRequestCode {

    /**
     * 101 is declared before 100, so the order of the lines is not numeric; check values, not
     * position, when adding a code.
     */
    public final static int REQUEST_CODE_PHONE_INPUT = 101;
    public final static int REQUEST_CODE_START_SETTING = 100;
    /**
     * This block runs from 200 to 212 without gaps; the next free value here is 213, which stays
     * below the 250 group.
     */
    public static final int REQUEST_CODE_LOGIN = 200;
    public static final int REQUEST_CODE_REGISTER = 201;
    public static final int REQUEST_CODE_SETTING_LOCATION = 202;
    public static final int REQUEST_CODE_LOGIN_WHILE_LOGOUT = 203;
    public static final int REQUEST_CODE_THIRD_LOGIN = 204;
    public static final int REQUEST_CODE_USER_PROFILE = 205;
    public static final int REQUEST_CODE_EDIT_PICTURE_PUBLISH = 206;
    public static final int REQUEST_CODE_FEED_LIKE_USER_LIST = 207;
    public static final int REQUEST_CODE_PRODUCT_DETAIL = 208;
    public static final int REQUEST_CODE_START_MY_COLLECT = 209;
    public static final int REQUEST_CODE_EDIT_USER_INFO = 210;
    public static final int REQUEST_CODE_START_MY_RENT = 211;
    public static final int REQUEST_CODE_BANNER_START_LOGIN = 212;
    /**
     * The 300 block currently ends at 303, so a new code in it would be 304.
     */
    public static final int REQUEST_CODE_SUBMIT_ORDER = 300;
    public static final int REQUEST_CODE_START_APPLY = 301;
    public static final int REQUEST_CODE_START_COMMENT_PAGE = 302;
    public static final int REQUEST_CODE_START_ORDER_DETAIL = 303;
    /**
     * The 400 block is contiguous from 400 to 410, so 411 is the next free value.
     */
    public static final int REQUEST_CODE_START_SEARCH = 400;
    public static final int REQUEST_CODE_START_RENT_HISTORY_LIST = 401;
    public static final int REQUEST_CODE_START_EDIT_PRODUCT = 402;
    public static final int REQUEST_CODE_START_PRODUCT_COMMENT_LIST = 403;
    public static final int REQUEST_CODE_START_PUBLISH_PAGE = 404;
    public static final int REQUEST_CODE_START_FAST_PUBLISH_EDIT_PIC_PAGE = 405;
    public static final int REQUEST_CODE_START_FAST_PUBLISH_PAGE = 406;
    public static final int REQUEST_CODE_START_FAST_PUBLISH_INPUT_PRICE_PAGE = 407;
    public static final int REQUEST_CODE_CHANGE_BANK_CARD = 408;
    public static final int REQUEST_CODE_SELECT_PHOTO = 409;
    public static final int REQUEST_CODE_CHOOSE_AREA = 410;

    /**
     * These four codes fill 250 to 253, between the 212 and 300 blocks, even though they are
     * declared after the 400 block.
     */
    public static final int REQUEST_CODE_MODIFY_USER_ACCOUNT = 250;
    public static final int REQUEST_CODE_MODIFY_USER_PHONE = 251;
    public static final int REQUEST_CODE_MODIFY_USER_PWD = 252;
    public static final int REQUEST_CODE_OPEN_ADD_INFO = 253;
    public static final int REQUEST_CODE_INSTALL_PERMISS_CODE = 515;
}
