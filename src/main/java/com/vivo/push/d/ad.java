/*
 * Command that casts its message to com.vivo.push.b.i, passes that message's g() and h() to
 * e.a().a, then hands an ae task to m.b.
 */
package com.vivo.push.d;

final class ad
  extends z {
  ad(com.vivo.push.o message) {
    super(message);
  }
  
  @Override
  protected final void a(com.vivo.push.o message) {
    com.vivo.push.b.i unbindMessage = (com.vivo.push.b.i) message;
    com.vivo.push.e.a().a(unbindMessage.g(), unbindMessage.h(), new Object[0]);
    com.vivo.push.m.b(new ae(this, unbindMessage));
  }
}
