/*
 * Wraps one shared Gson instance for JSON conversion. The fromJson overloads turn null, blank or
 * malformed input into null instead of throwing, and toMap builds on them. getGenericType recovers
 * a callback's declared type argument, so that a response can be parsed into that type.
 */
package com.brisavex.base.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

/** List<clazz> 的 Type，供 gson.fromJson 使用 */
fun ListTypeToken(clazz: Class<*>): Type = TypeToken.getParameterized(List::class.java, clazz).type

/** gson 封装；解析失败返回 null */
object JsonUtil {
    @JvmField
    val gson = Gson()

    private val mapType = object : TypeToken<Map<String, Any?>>() {}.type

    fun gson() = gson

    fun getGson() = gson

    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)

    /**
     * Casting to Type selects the overload below, which holds the null and error handling.
     */
    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? = fromJson(json, clazz as Type)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? = try {
        // Blank input never reaches Gson; any exception during parsing is swallowed and yields
        // null.
        if (json.isNullOrBlank()) null else gson.fromJson<T>(json, type)
    } catch (e: Exception) {
        null
    }

    /** JSON 对象转 Map（数字为 Double） */
    fun toMap(json: String?): Map<String, Any?>? = fromJson(json, mapType)

    fun parseMap(json: String?) = toMap(json)

    fun jsonToMap(json: String?) = toMap(json)

    fun put(obj: JSONObject, key: String, value: Any?): JSONObject = obj.put(key, value)

    /** 回调对象声明的第一个泛型实参，如 object : BaseResultObserver<X>() 得到 X；泛型未定时取其上界 */
    fun getGenericType(callback: Any): Type {
        var type: Type? = callback.javaClass.genericSuperclass
        // Walks up the superclass chain to the first parameterized superclass; if there is none,
        // Any is returned.
        while (type != null) {
            if (type is ParameterizedType) {
                val arg = type.actualTypeArguments[0]
                // An unresolved type variable, as in a generic subclass, falls back to its first
                // bound.
                return if (arg is TypeVariable<*>) arg.bounds[0] else arg
            }
            type = (type as? Class<*>)?.genericSuperclass
        }
        return Any::class.java
    }
}
