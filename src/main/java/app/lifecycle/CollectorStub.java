package app.lifecycle;

import c.l.c.a.a;

/**
 * Has no body, so it compiles only if every method of the implemented interface has a default.
 */
public final class CollectorStub implements h.a.w2.e_2<a> {
}
