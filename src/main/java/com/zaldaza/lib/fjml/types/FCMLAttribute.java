/*
 * Stores an enum constant that has an FCML form as one attribute. Writing uses toFCML; reading
 * gets every constant of the enum by calling its values() method through reflection and matches
 * the text with FJMLUtil.find. A non-null default is required, because it supplies both the
 * fallback value and the enum class.
 */
package com.zaldaza.lib.fjml.types;

import com.zaldaza.lib.xml.FCMLable;
import com.zaldaza.lib.xml.FJMLUtil;

import java.lang.reflect.InvocationTargetException;

public class FCMLAttribute<T extends Enum<?> & FCMLable> extends AttributeDescriptor<T> {

  private Class<T> klass;

  public FCMLAttribute(String parentPathString, String keyString, T defaultValue) {
    super(parentPathString, keyString, defaultValue);
    if (defaultValue == null) {
      throw new IllegalArgumentException("FCMLAttribute<" + this.klass + "> must be instantiated with default value");
    }
    // The class is the default's declaring enum, so a constant with its own body still gives values().
    this.klass = (Class<T>) (Class<?>) defaultValue.getDeclaringClass();
  }


  @Override
  protected T valueOf(String stringValue) {
    T[] values = null;

    try {
      values = (T[]) klass.getDeclaredMethod("values").invoke(null);
    } catch (SecurityException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    }

    if (values == null) {
      return null;
    }
    return (T) FJMLUtil.find(stringValue, (FCMLable[]) values);
  }

  @Override
  protected String stringValue(T theClone) {
    return theClone.toFCML();
  }

  @Override
  protected T getTypeDefault() {
    return null;
  }
}
