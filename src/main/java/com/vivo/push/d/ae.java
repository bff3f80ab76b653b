package com.vivo.push.d;

/**
 * Runnable that calls onUnBind on the command's b field, passing the command's a, the message's
 * h() and d().
 */
final class ae
  implements Runnable {
  final ad b;
  
  final com.vivo.push.b.i a;
  
  ae(ad command, com.vivo.push.b.i message) {
    b = command;
    a = message;
  }
  
  @Override
  public final void run() {
    ad command = b;
    command.b.onUnBind(command.a, a.h(), a.d());
  }
}
