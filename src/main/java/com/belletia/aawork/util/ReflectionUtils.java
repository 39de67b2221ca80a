/*
 * Reads and writes members by name through reflection on a given object. A null target or an empty
 * name gives null, or no action. Methods are looked up among public ones, inherited ones included.
 * Fields are searched through each declared class, from the runtime class up to, but not
 * including, Object.
 */
package com.belletia.aawork.util;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtils {
    
    /**
     * 调用某对象的方法
     * 
     * @param self
     * @param methodName
     * @param methodArgs
     */
    public static Object invokeMethod(Object self, String methodName, Object[] methodArgs) {

        if(self == null || TextUtils.isEmpty(methodName)) {
            return null;
        }
        Class<?> klass = self.getClass();
        Method method;

        try {
            Class<?>[] parameterTypes = null;
            // Null methodArgs gives null parameter types, which getMethod treats as a method with
            // no parameters.
            if(methodArgs != null) {
                parameterTypes = new Class<?>[methodArgs.length];
                for(int i = 0; i < methodArgs.length; i++) {
                    // Types are the exact runtime classes, so a parameter declared as a supertype,
                    // interface or primitive does not match; an Integer argument will not find
                    // foo(int). A null element throws, and that is caught below.
                    parameterTypes[i] = methodArgs[i].getClass();
                }
            }

            method = klass.getMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method.invoke(self, methodArgs);
        } catch(NoSuchMethodException e) {
        }catch (Exception e) {
        	e.printStackTrace();
        }
        // Every failure ends here. A missing method returns null silently, and other errors print
        // a trace first; a void method also returns null.
        return null;
    }
    
    public static Object getFieldValue(Object self,String name){
        if(self == null || TextUtils.isEmpty(name)) {
            return null;
        }
        Class<?> clazz = self.getClass();
        // The class nearest the runtime class wins, so private superclass fields are found, but a
        // shadowing subclass field is picked first.
        while(clazz != Object.class) {
            try {
                Field field = clazz.getDeclaredField(name);
                field.setAccessible(true);
                return  field.get(self);
            } catch(Exception e) {
            	// Any exception moves the search up, not only a missing field.
            	clazz = clazz.getSuperclass();
            }
        }
        // Null means either that no field was found or that the field holds null.
        return null;
    }
    
    public static void setFieldValue(Object self,String name,Object value){
        if(self == null || TextUtils.isEmpty(name)) {
            return;
        }
        Class<?> clazz = self.getClass();
        while(clazz != Object.class) {
            try {
                Field field = clazz.getDeclaredField(name);
                field.setAccessible(true);
                field.set(self,value);
                return;
            } catch(Exception e) {
            	// A value of the wrong type makes set throw, and the search then carries on in the
            	// superclass; if nothing matches, nothing is set.
            	clazz = clazz.getSuperclass();
            }
        }
    }
}
