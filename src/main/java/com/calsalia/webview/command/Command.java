/*
 * Contract for a named action run with a raw Map of arguments.
 */
package com.calsalia.webview.command;

import java.util.Map;

public interface Command {

  String PAGE_NAME = "pageName";

  void execute(Map map);

  String name();
}
