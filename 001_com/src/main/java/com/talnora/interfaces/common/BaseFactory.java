/*
 * Gives subclasses a helper that builds an instance from a class name by reflection, using its
 * no-argument constructor.
 */
package com.talnora.interfaces.common;

public abstract class BaseFactory {
	/**
	 * 通过反射创建对应的类的实例
	 */
	public final Object invoke(String className) {
		try {
			Class<?> clz = Class.forName(className);
			return clz.newInstance();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
