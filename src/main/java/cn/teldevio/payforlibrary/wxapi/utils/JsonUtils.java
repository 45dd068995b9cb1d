package cn.teldevio.payforlibrary.wxapi.utils;

/**
 * The JSON source EntityImp.praseFromJson reads from; no class of the library implements
 * EntityImp, so nothing reads from it yet.
 */
public class JsonUtils {
}
