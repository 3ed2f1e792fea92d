package com.talnora.sdkdata.util;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.sdkdata.constants.Constant;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回调数据工具类
 *
 */
public class ParamUtils {


    public static final String TAG = "efunSdkData";

    /**
     * 将对象的属性转换成JSONArray
     *
     * @param method 传入的methods
     * @param obj    要转换的对象
     * @return 包含一个JSONObject的JSONArray
     */
    public static JSONArray parseJsonStr(String method, Object... obj) {
        // All objects are merged into one JSONObject, so a field name found in two objects keeps
        // the later object's value. Null objects are skipped, and with none left the array holds
        // one empty object.
        JSONArray ja = new JSONArray();
        JSONObject jo = new JSONObject();
        for (Object object : obj) {
            if (object == null) {
                continue;
            }
            ArrayList<String> fieldNames = getFiledNames(method, new ArrayList<String>(), object.getClass());
            for (String fieldName : fieldNames) {
                if (filterFiledName(method, fieldName)) {
                    continue;
                }
                try {
                    // putOpt skips a null value, so a getter returning null for a field not in
                    // EN_PARAMS_NAME leaves the key out rather than writing JSON null.
                    jo.putOpt(changeFiledName(fieldName), changeFiledValue(fieldName, getFieldValueByName(fieldName, object)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        ja.put(jo);
        return ja;
    }

    /**
     * 过滤不需要返回的数据
     */
    private static boolean filterFiledName(String method, String fieldName) {

        // All comparisons in this filter ignore case.
        if (fieldName.equalsIgnoreCase("efunCallBack")) {
            return true;
        }
        if (fieldName.equalsIgnoreCase("serialVersionUID")) {
            return true;
        }
        if (fieldName.equalsIgnoreCase("LoginSuccess") || fieldName.equalsIgnoreCase("LogoutChangeServer") || fieldName.equalsIgnoreCase("LogoutChangeRole")
                || fieldName.equalsIgnoreCase("ToBackgroundByHome") || fieldName.equalsIgnoreCase("ToGameFromBackground")
                || fieldName.equalsIgnoreCase("ExitGameApp") || fieldName.equalsIgnoreCase("LoginSuccessChangeServer") || fieldName.equalsIgnoreCase("LoginSuccessChangeRole")) {
            return true;
        }
        // For these five lifecycle methods, only remark and creditId are dropped beyond the checks
        // above, and the early return keeps everything after it. For example, field "language"
        // under the exit-app method is kept, while under any other method except gameConfig it is
        // dropped.
        if (method.equalsIgnoreCase(Constant.PLATFORMEXITGAMEAPP[0]) || method.equalsIgnoreCase(Constant.PLATFORMTOGAMEFROMBACKGROUND[0])
                || method.equalsIgnoreCase(Constant.PLATFORMTOBACKGROUNDBYHOME[0]) || method.equalsIgnoreCase(Constant.PLATFORMLOGOUTCHANGESERVER[0])
                || method.equalsIgnoreCase(Constant.PLATFORMLOGOUTCHANGEROLE[0])) {
            if (fieldName.equalsIgnoreCase("remark") || fieldName.equalsIgnoreCase("creditId")) {
                return true;
            }
            return false;
        }
        if (fieldName.equalsIgnoreCase("isLocalPicture")) {
            return true;
        }
        // 非gameConfig方法,过滤language字段
        if (!method.equalsIgnoreCase("gameConfig")) {
            if (fieldName.equalsIgnoreCase("language")) {
                return true;
            }
        }
        // The class walk reaches java.lang.Object, which on the Android runtime declares these two
        // internal fields, so they are removed here.
        if (fieldName.equalsIgnoreCase("shadow$_klass_") || fieldName.equalsIgnoreCase("shadow$_monitor_") ) {
            return true;
        }
        if (fieldName.equalsIgnoreCase("isAutoLogin") || fieldName.equalsIgnoreCase("isShowNotice")) {
            return true;
        }
        if (fieldName.equalsIgnoreCase("childEvent")) {
            return true;
        }

        return false;
    }

    /**
     * 将参数名称英文转换为"英文,中文"形式
     */
    private static String changeFiledName(String fieldNames) {
        boolean flag = false;
        if (Constant.EN_PARAMS_NAME != null && Constant.CN_PARAMS_NAME != null) {
            String[] fieldName = Constant.EN_PARAMS_NAME;
            String[] cnfieldName = Constant.CN_PARAMS_NAME;
            // The loop does not stop at a match, so a name listed twice in EN_PARAMS_NAME gets
            // both Chinese labels appended. CN_PARAMS_NAME is indexed in parallel and must be at
            // least as long.
            for (int i = 0; i < fieldName.length; i++) {
                if (fieldName[i].equalsIgnoreCase(fieldNames)) {
                    fieldNames += "," + cnfieldName[i];
                    flag = true;
                }
            }
        }
        if (!flag) {
            // Unmatched names repeat themselves; for example, "roleId" with no table entry becomes
            // "roleId,roleId".
            fieldNames += "," + fieldNames;
        }
        return fieldNames;
    }

    /**
     * 对回调数据值进行转换
     */
    private static Object changeFiledValue(String fieldName, Object fieldValue) {

        // A null or "" value for a field listed in EN_PARAMS_NAME becomes "" and returns before
        // the status translation below.
        if ((fieldValue == null || fieldValue.equals(""))) {
            if (Constant.EN_PARAMS_NAME != null) {
                String[] efield = Constant.EN_PARAMS_NAME;
                for (int i = 0; i < efield.length; i++) {
                    if (efield[i].equalsIgnoreCase(fieldName)) {
                        return "";
                    }
                }
            }
        }
        // 将回调数据值进行转化.
        if (fieldName.equalsIgnoreCase("platformStatu")) {
            // String.valueOf lets an Integer 3 and the string "3" map alike. Codes outside 1 to 8,
            // or a value not in these cases, are returned unchanged.
            if (String.valueOf(fieldValue).equalsIgnoreCase("1")) {
                return "创建登陆成功";
            } else if (String.valueOf(fieldValue).equalsIgnoreCase("2")) {
                return "登出切换服务器";
            } else if (String.valueOf(fieldValue).equalsIgnoreCase("3")) {
                return "登出切换角色";
            } else if (String.valueOf(fieldValue).equalsIgnoreCase("4")) {
                return "点击home后台运行";
            } else if (String.valueOf(fieldValue).equalsIgnoreCase("5")) {
                return "打开后台运行的游戏";
            } else if (String.valueOf(fieldValue).equalsIgnoreCase("6")) {
                return "退出app";
            } else if (String.valueOf(fieldValue).equalsIgnoreCase("7")) {
                return "切换服务器登入";
            } else if (String.valueOf(fieldValue).equalsIgnoreCase("8")) {
                return "切换角色登入";
            }
        }
        return fieldValue;
    }

    /**
     * 使用反射根据属性名称获取属性值
     */
    private static Object getFieldValueByName(String fieldName, Object o) {
        try {
            // The getter name is "get" plus the capitalised field name, so "roleId" resolves to
            // getRoleId(). getMethod finds only public methods, inherited ones included; a missing
            // getter or any thrown exception yields "".
            String firstLetter = fieldName.substring(0, 1).toUpperCase();
            String getter = "get" + firstLetter + fieldName.substring(1);
            Method method = o.getClass().getMethod(getter);
            Object value = method.invoke(o);
            return value;
        } catch (Exception e) {
            System.out.println("属性值null");
            return "";
        }
    }

    /**
     * 反射获取对象属性
     */
    public static ArrayList<String> getFiledNames(String method, ArrayList<String> fieldNamesList, Class clazz) {
        // getDeclaredFields includes private and static fields, so the filter above must remove
        // ones like serialVersionUID. Names are listed subclass first, and a field name that
        // occurs on both a class and its parent appears twice.
        Field[] fields = clazz.getDeclaredFields();
        for (Field f : fields) {
            fieldNamesList.add(f.getName());
        }
        // 递归实现父类的属性获取
        fieldNamesList = getParentFiledNames(method, fieldNamesList, clazz.getSuperclass());
        return fieldNamesList;
    }

    private static ArrayList<String> getParentFiledNames(String method, ArrayList<String> fieldNamesList, Class parent) {
        // The walk ends after adding the fields of the class whose superclass is null, which is
        // java.lang.Object.
        Field[] fields = parent.getDeclaredFields();
        for (Field f : fields) {
            fieldNamesList.add(f.getName());
        }
        if (parent.getSuperclass() == null) {
            return fieldNamesList;
        }
        // 递归实现父类的属性获取
        fieldNamesList = getParentFiledNames(method, fieldNamesList, parent.getSuperclass());
        return fieldNamesList;
    }

    /**
     * 判断是否存在AdvertUtil类
     */
    public static boolean hasAdvertUtil() {
        try {
            // Class.forName also initialises the class, so its static initialisers run when it is
            // present.
            Class.forName("com.talnora.os.ads.AdvertUtil");
        } catch (ClassNotFoundException e) {
            EfunLogUtil.logI(TAG, "AdvertUtil 不存在");
            return false;
        }
        return true;
    }

    public static String string2Unicode(String valueString) {
        StringBuffer sb = new StringBuffer();
        if (EfunStringUtil.isNotEmpty(valueString)) {
            for (int i = 0; i < valueString.length(); i++) {
                char c = valueString.charAt(i);
                sb.append("\\u" + Integer.toHexString(c));
            }
            return sb.toString();
        } else {
            // Input rejected by EfunStringUtil.isNotEmpty yields an empty string.
            return "";
        }
    }

}
