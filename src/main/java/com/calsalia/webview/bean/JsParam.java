/*
 * Holds a JS call as a name plus a Gson JsonObject of parameters, with accessors and a toString
 * that prints both.
 */
package com.calsalia.webview.bean;

import com.google.gson.JsonObject;

/**
 * 加载JS调用
 */
public class JsParam {

  private String name;
  /**
   * Public and also settable through setParam, so it can be changed either way.
   */
  public JsonObject param;

  public String getName() {
    return this.name;
  }

  public JsonObject getParam() {
    return this.param;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setParam(JsonObject param) {
    this.param = param;
  }

  @Override
  public String toString() {
    return "JsParam{name='" + this.name + '\'' + ", param=" + this.param + '}';
  }
}
