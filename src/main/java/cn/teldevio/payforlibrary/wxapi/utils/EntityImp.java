/*
 * Serializable entity contract: fills itself from a JsonUtils object and creates new instances.
 */
package cn.teldevio.payforlibrary.wxapi.utils;

import java.io.Serializable;

/**
 * 实体公用类
 * 
 */
public interface EntityImp extends Serializable {
	
	/**
	 * 从简单json解析数据
	 * 
	 * @param json
	 *            json字符串
	 */
	public void praseFromJson(JsonUtils json);

	public <T extends EntityImp> T newObject();

}
