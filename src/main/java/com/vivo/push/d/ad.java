package com.vivo.push.d;

final class ad
  extends z_2 {
  ad(com.vivo.push.o_2 message) {
    super(message);
  }
  
  @Override
  protected final void a(com.vivo.push.o_2 message) {
    // The cast assumes an unbind message; any other message type throws ClassCastException here.
    com.vivo.push.b.i_2 unbindMessage = (com.vivo.push.b.i_2) message;
    com.vivo.push.e_2.a().a(unbindMessage.g(), unbindMessage.h(), new Object[0]);
    com.vivo.push.m_2.b(new ae_2(this, unbindMessage));
  }
}
