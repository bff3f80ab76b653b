package com.vivo.push.d;

public final class ag_2 {
  /**
   * Maps the code from b() to its command; unknown codes return null, so callers must check before
   * use.
   */
  public static com.vivo.push.l_2 a(com.vivo.push.o_2 message) {
    switch (message.b()) {
      case 0:
        return new ah_2(message);
      case 1:
        return new aa_2(message);
      case 2:
        return new h_2(message);
      case 3:
        return new p_2(message);
      case 4:
        return new r_2(message);
      case 5:
        return new u_2(message);
      case 6:
        return new x_2(message);
      case 7:
        return new n_2(message);
      case 8:
        return new l_2(message);
      case 9:
        return new g_2(message);
      case 10:
        return new d_2(message);
      case 11:
        return new ad(message);
      case 12:
        return new f_2(message);
      case 20:
        return new af_2(message);
      case 100:
        return new b_2(message);
      case 101:
        return new c_2(message);
      // Codes 2000 to 2015, except 2006 and 2007, share the same command class as code 0.
      case 2000:
      case 2001:
      case 2002:
      case 2003:
      case 2004:
      case 2005:
      case 2008:
      case 2009:
      case 2010:
      case 2011:
      case 2012:
      case 2013:
      case 2014:
      case 2015:
        return new ah_2(message);
      case 2006:
        return new a_2(message);
      case 2007:
        return new ai_2(message);
      default:
        return null;
    } 
  }
  
  /**
   * Narrower mapping returning z_2 subtypes: codes 0, 12, 100, 101 and most 2000s give null here,
   * while 2016 is handled only here.
   */
  public static z_2 b(com.vivo.push.o_2 message) {
    switch (message.b()) {
      case 1:
        return new aa_2(message);
      case 2:
        return new h_2(message);
      case 3:
        return new p_2(message);
      case 4:
        return new r_2(message);
      case 5:
        return new u_2(message);
      case 6:
        return new x_2(message);
      case 7:
        return new n_2(message);
      case 8:
        return new l_2(message);
      case 9:
        return new g_2(message);
      case 10:
        return new d_2(message);
      case 11:
        return new ad(message);
      case 20:
        return new af_2(message);
      case 2016:
        return new k_2(message);
      default:
        return null;
    } 
  }
}
