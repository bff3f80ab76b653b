package com.vivo.push.d;

final class ae_2
  implements Runnable {
  final ad b;
  
  final com.vivo.push.b.i_2 a;
  
  ae_2(ad command, com.vivo.push.b.i_2 message) {
    b = command;
    a = message;
  }
  
  /**
   * Passes the unbind message's h() and d() values to onUnBind.
   */
  @Override
  public final void run() {
    ad command = b;
    command.b.onUnBind(command.a, a.h(), a.d());
  }
}
