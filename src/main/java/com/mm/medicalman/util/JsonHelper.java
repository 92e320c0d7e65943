/*
 * Turns Java objects into a JSON string by reflection, through a JSONStringer. writeValue sorts
 * each value into null, bean, array, collection, map or plain value, and the array, collection,
 * map and bean writers call back into writeValue for each element. Beans are written field by
 * field through their public get-prefixed getters. Date fields are formatted as text. Errors are
 * printed or swallowed rather than thrown, so a failure can leave the output partly written.
 */
package com.mm.medicalman.util;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class JsonHelper {
    private static String TAG = "JSONHelper";

    /**
     * 将对象转换成JSON字符串
     */
    public static String toJson(Object obj) {
        JSONStringer jsonStringer = new JSONStringer();
        writeValue(jsonStringer, obj);
        String jsonData = jsonStringer.toString();
        return jsonData;
    }

    /**
     * 对象导入JSON中
     */
    private static void writeValue(JSONStringer stringer, Object object) {
        //判断目标是为空
        if (isJsonNull(object)) {
            try {
                stringer.value(null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        //判断目标对象是否是JavaBean
        Class<?> cls = object.getClass();
        // Anything that is not a boolean, number, string, array, collection or map counts as a
        // bean. A Date or enum passed directly, not as a field, is therefore walked by reflection.
        if (isBean(cls)) {
            writeBean(stringer, object);
        } else if (isArrayType(cls)) {//判断目标对象的类型是否是数组
            writeArray(stringer, object);
        } else if (isCollectionType(cls)) {//判断目标对象的类型是否是Collection集合
            writeCollection(stringer, (Collection<?>) object);
        } else if (isMapType(cls)) {
            writeMap(stringer, (Map<?, ?>) object);
        } else {
            try {
                stringer.value(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 处理数组类型
     */
    private static void writeArray(JSONStringer stringer, Object object) {
        try {
            stringer.array();
            // Array.getLength and Array.get accept primitive arrays too, so an int[] is written
            // element by element as boxed numbers.
            for (int i = 0; i < Array.getLength(object); i++) {
                writeValue(stringer, Array.get(object, i));
            }
            stringer.endArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 迭代处理集合类型对象
     */
    private static void writeCollection(JSONStringer stringer,
                                        Collection<?> collection) {
        try {
            stringer.array();
            Iterator<?> it = collection.iterator();
            while (it.hasNext()) {
                writeValue(stringer, it.next());
            }
            stringer.endArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理Map集合类型
     */
    private static void writeMap(JSONStringer stringer, Map<?, ?> map) {
        try {
            stringer.object();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                // Keys go through String.valueOf, so a key of 1 becomes "1" and a null key becomes
                // "null".
                stringer.key(String.valueOf(entry.getKey()));
                writeValue(stringer, entry.getValue());
            }
            stringer.endObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 将JavaBean转换为JSONString
     */
    private static void writeBean(JSONStringer stringer,
                                  Object object) {
        try {
            /** 开始遍历JavaBean对象的属性 */
            stringer.object();
            /** 获取JavaBean对象的类 */
            Class<?> cls = object.getClass();
            /** 获取JavaBean对象所有方法 */
            Method[] methods = cls.getDeclaredMethods();
            // getDeclaredFields covers only fields declared on the object's own class, so
            // inherited fields are not written.
            for (Field field : cls.getDeclaredFields()) {
                try {
                    //获取字段类型名
                    String fieldTypeName = field.getType().getSimpleName();
                    //获取字段用来取值的方法名
                    String fieldGetName = addPrefix(field.getName(), "get");
                    //判断方法是存在
                    if (!hasMethod(methods, fieldGetName)) {
                        continue;
                    }
                    /**获取字段的取值方法*/
                    Method fieldGetMet = cls.getMethod(fieldGetName);
                    /**获取字段的值*/
                    Object fieldVal = fieldGetMet.invoke(object);
                    /**判断值是否为空，以及判断值的类型*/
                    Object result = null;
                    if ("Date".equals(fieldTypeName)) {
                        /** 此处设置日期的格式 */
                        SimpleDateFormat dateFormat = new SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss", Locale.US);
                        // A null Date makes format throw before the key is written, so that field
                        // is left out of the output instead of being written as null.
                        result = dateFormat.format((Date) fieldVal);
                    } else if (fieldVal != null) {
                        result = fieldVal;
                    }
                    stringer.key(field.getName());
                    writeValue(stringer, result);
                } catch (Exception e) {
                }
            }

            stringer.endObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查方法列表中是否存在指定名称的方法
     */
    public static boolean hasMethod(Method[] methods, String fieldSetMetName) {
        for (Method met : methods) {
            if (fieldSetMetName.equals(met.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 构造带前缀的字段方法名称，字段名首字母大写
     */
    public static String addPrefix(String fieldGetMet, String fieldType) {
        // For a name of "age" and the prefix "get" the result is "getAge". Null or empty names
        // give null.
        if (fieldGetMet == null || "".equals(fieldGetMet)) {
            return null;
        }
        String startStr = fieldGetMet.substring(0, 1).toUpperCase();
        String endStr = fieldGetMet.substring(1);
        return fieldType + startStr + endStr;
    }

    /**
     * 判断对象是否为空
     */
    private static boolean isJsonNull(Object obj) {
        // JSONObject.NULL and Java null are both written as JSON null.
        if (obj instanceof JSONObject) {
            return JSONObject.NULL.equals(obj);
        } else {
            return obj == null || JSONObject.NULL.equals(obj);
        }
    }


    private static boolean isPlainValue(Class<?> cls) {
        return isBooleanType(cls) || isNumberType(cls) || isStringType(cls);
    }

    public static boolean isBooleanType(Class<?> cls) {
        return cls != null
                && (boolean.class.isAssignableFrom(cls) || Boolean.class.isAssignableFrom(cls));
    }

    public static boolean isNumberType(Class<?> cls) {
        return cls != null
                && (byte.class.isAssignableFrom(cls)
                || short.class.isAssignableFrom(cls)
                || int.class.isAssignableFrom(cls)
                || long.class.isAssignableFrom(cls)
                || float.class.isAssignableFrom(cls)
                || double.class.isAssignableFrom(cls) || Number.class
                .isAssignableFrom(cls));
    }

    public static boolean isStringType(Class<?> cls) {
        return cls != null
                && (String.class.isAssignableFrom(cls)
                || char.class.isAssignableFrom(cls) || Character.class
                .isAssignableFrom(cls));
    }


    private static boolean isBean(Class<?> cls) {
        return cls != null && !isPlainValue(cls) && !isArrayType(cls)
                && !isCollectionType(cls) && !isMapType(cls);
    }


    public static boolean isArrayType(Class<?> cls) {
        return cls != null && cls.isArray();
    }


    public static boolean isCollectionType(Class<?> cls) {
        return cls != null && Collection.class.isAssignableFrom(cls);
    }


    public static boolean isMapType(Class<?> cls) {
        return cls != null && Map.class.isAssignableFrom(cls);
    }


}
