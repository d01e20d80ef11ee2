/*
 * Finds a method by name and exact parameter types, searching the class and then each superclass,
 * and calls it reflectively on an object, reporting success as a boolean.
 */
package cn.com.ralvazo.widget.tools;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MethodUtils {

	public static Method getMethod(Class clazz, String methodName, Class[] parameterTypes) {
		Method method = null;
		if (clazz != null) {
			try {
				// getDeclaredMethod sees only this class's own methods, private ones included, so
				// inherited methods are found through the recursion below.
				method = clazz.getDeclaredMethod(methodName, parameterTypes);
				method.setAccessible(true);
			} catch (NoSuchMethodException e) {
				LogUtils.e("MethodUtils", "getMethod=>", e);
				// Climbs one superclass per miss; past Object the superclass is null, so null is
				// returned.
				if (clazz.getSuperclass() != null) 
					method = getMethod(clazz.getSuperclass(), methodName, parameterTypes);
			}
		}
		return method;
	}
	
	public static boolean invoke(Object obj, String methodName, Object[] parameters) {
		boolean flag = false;
		
		if (obj != null) {
			Class[] parameterTypes = null;
			if (parameters != null) {
				parameterTypes = new Class[parameters.length];
				for (int i = 0; i < parameters.length; i++) 
					parameterTypes[i] = parameters[i].getClass();
			}
			
			Method method = getMethod(obj.getClass(), methodName, parameterTypes);
			if (method != null) {
				try {
					method.invoke(obj, parameters);
					// True only when the call returned without throwing; its return value is
					// discarded.
					flag = true;
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
		}
		
		return flag;
	}
	
}
