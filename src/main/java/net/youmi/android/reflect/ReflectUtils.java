/*
 * Loads classes by name and calls their declared methods and constructors, lifting access checks
 * so private members can be reached.
 */
package net.youmi.android.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Plain java.lang.reflect calls. Every failure is thrown to the caller.
 */
public final class ReflectUtils {

	public static Class forName(String className) throws Exception {
		return Class.forName(className);
	}

	public static Object invokeStatic(String className, String method, Class[] types, Object[] args) throws Exception {
		// A null target means the named method must be static.
		return invokeMethod(forName(className), method, types, null, args);
	}

	public static Object invokeMethod(Class c, String method, Class[] types, Object target, Object[] args) throws Exception {
		// getDeclaredMethod finds only methods declared in c itself, not inherited ones, and needs
		// the exact parameter types.
		Method m = c.getDeclaredMethod(method, types);
		m.setAccessible(true);
		return m.invoke(target, args);
	}

	public static Object newInstance(String className, Class[] types, Object[] args) throws Exception {
		Constructor constructor = forName(className).getDeclaredConstructor(types);
		constructor.setAccessible(true);
		return constructor.newInstance(args);
	}
}
