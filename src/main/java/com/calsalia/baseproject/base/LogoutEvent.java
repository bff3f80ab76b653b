/*
 * Empty event type that BaseFragment posts on the EasyDev bus when the token is invalid.
 */
package com.calsalia.baseproject.base;

public class LogoutEvent {
}
