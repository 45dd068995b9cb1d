/*
 * Empty Serializable type with no fields or methods of its own.
 */
package com.obvotix.customer.home.data;

import java.io.Serializable;

public class MultiPhotoPageCameraItemInfo implements Serializable {
}
