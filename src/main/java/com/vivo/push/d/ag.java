/*
 * Builds an object from a message by switching on the int code returned by message.b(): a()
 * returns an l for a wide set of codes, b() returns a z for a narrower set. Both methods construct
 * a fresh object around the same message on each call and never cache it. Any code not listed in a
 * method's switch yields null, so callers must check the result. The two tables overlap for codes
 * 1 to 11 and 20, which map to the same classes in both, but differ elsewhere.
 */
package com.vivo.push.d;

public final class ag {
  public static com.vivo.push.l a(com.vivo.push.o message) {
    // Unlisted codes such as 13 to 19, 21 to 99 or 2016 fall to the default and return null.
    switch (message.b()) {
      case 0:
        return new ah(message);
      case 1:
        return new aa(message);
      case 2:
        return new h(message);
      case 3:
        return new p(message);
      case 4:
        return new r(message);
      case 5:
        return new u(message);
      case 6:
        return new x(message);
      case 7:
        return new n(message);
      case 8:
        return new l(message);
      case 9:
        return new g(message);
      case 10:
        return new d(message);
      case 11:
        return new ad(message);
      case 12:
        return new f(message);
      case 20:
        return new af(message);
      case 100:
        return new b(message);
      case 101:
        return new c(message);
      // Fourteen codes (2000 to 2005 and 2008 to 2015) share the ah branch with code 0, while 2006
      // and 2007 are the only 2000s routed to other classes.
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
        return new ah(message);
      case 2006:
        return new a(message);
      case 2007:
        return new ai(message);
      default:
        return null;
    } 
  }
  
  /**
   * Narrower mapping returning z subtypes: codes 0, 12, 100, 101 and most 2000s give null here,
   * while 2016 is handled only here.
   */
  public static z b(com.vivo.push.o message) {
    switch (message.b()) {
      case 1:
        return new aa(message);
      case 2:
        return new h(message);
      case 3:
        return new p(message);
      case 4:
        return new r(message);
      case 5:
        return new u(message);
      case 6:
        return new x(message);
      case 7:
        return new n(message);
      case 8:
        return new l(message);
      case 9:
        return new g(message);
      case 10:
        return new d(message);
      case 11:
        return new ad(message);
      case 20:
        return new af(message);
      case 2016:
        return new k(message);
      default:
        return null;
    } 
  }
}
