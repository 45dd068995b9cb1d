/*
 * Empty placeholder type used as the header part of MikaTokenData.
 */
package com.obvotix.customer.authorise;

public class MikaTokenHeader {
}
