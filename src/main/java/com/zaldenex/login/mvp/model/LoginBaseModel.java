package com.zaldenex.login.mvp.model;

import com.zaldenex.login.mvp.model.imodel.ILoginBaseModel;

/**
 * 登陆base model
 */
public class LoginBaseModel implements ILoginBaseModel {
}
