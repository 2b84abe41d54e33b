// Stand-in for LitePal's field mapping (org.litepal), which is not served: entity fields <-> SQLite columns by reflection.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.annotation.Column;
import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class DataHandler {
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    private DataHandler() {
    }

    public static synchronized List<Field> fields(Class<?> type) {
        List<Field> list = FIELDS.get(type);
        if (list == null) {
            list = new ArrayList<>();
            for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    Column column = field.getAnnotation(Column.class);
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || (column != null && column.ignore()) || sqlType(field.getType()) == null) {
                        continue;
                    }
                    field.setAccessible(true);
                    list.add(field);
                }
            }
            FIELDS.put(type, list);
        }
        return list;
    }

    public static boolean isId(Field field) {
        // Only a field named id, in any case, counts as the key here, whereas LitePal also treats
        // a field named _id as the id column.
        return field.getName().equalsIgnoreCase("id");
    }

    public static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class) {
            return "integer";
        } else if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "real";
        } else if (t == String.class || t == char.class || t == Character.class) {
            return "text";
        }
        // Types not listed give null, so fields of them, such as java.util.Date or another entity
        // class, are never mapped here, whereas LitePal stores Date fields and maps fields of
        // entity types as associations.
        return null;
    }

    // Every column, or (onlyChanged, as LitePal's update) those whose value differs from a new instance's.
    static ContentValues values(Object entity, boolean onlyChanged) {
        ContentValues values = new ContentValues();
        Object blank = onlyChanged ? newInstance(entity.getClass()) : null;
        try {
            for (Field field : fields(entity.getClass())) {
                Object value = field.get(entity);
                String key = field.getName();
                if (isId(field) || (onlyChanged && Objects.equals(value, field.get(blank)))) {
                    continue;
                } else if (value == null) {
                    values.putNull(key);
                } else if (value instanceof Boolean) {
                    values.put(key, (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(key, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(key, ((Number) value).longValue());
                } else {
                    values.put(key, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    public static <T> List<T> query(Class<T> type, String[] conditions, String orderBy, String limit) {
        String selection = conditions == null || conditions.length == 0 ? null : conditions[0];
        String[] args = conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        List<T> list = new ArrayList<>();
        String table = Connector.table(type);
        try (Cursor cursor = Connector.getDatabase().query(table, null, selection, args, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                T entity = newInstance(type);
                for (Field field : fields(type)) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(entity, read(cursor, index, field.getType()));
                    }
                }
                ((LitePalSupport) entity).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                list.add(entity);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    private static Object read(Cursor cursor, int index, Class<?> t) {
        if (t == int.class || t == Integer.class) {
            return cursor.getInt(index);
        } else if (t == long.class || t == Long.class) {
            return cursor.getLong(index);
        } else if (t == short.class || t == Short.class) {
            return cursor.getShort(index);
        } else if (t == byte.class || t == Byte.class) {
            return (byte) cursor.getInt(index);
        } else if (t == boolean.class || t == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (t == float.class || t == Float.class) {
            return cursor.getFloat(index);
        } else if (t == double.class || t == Double.class) {
            return cursor.getDouble(index);
        } else if (t == char.class || t == Character.class) {
            String text = cursor.getString(index);
            return text.isEmpty() ? '\0' : text.charAt(0);
        }
        return cursor.getString(index);
    }

    static void setId(Object entity, long id) {
        try {
            for (Field field : fields(entity.getClass())) {
                if (isId(field)) {
                    field.set(entity, number(id, field.getType()));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object number(long value, Class<?> t) {
        if (t == int.class || t == Integer.class) {
            return (int) value;
        } else if (t == short.class || t == Short.class) {
            return (short) value;
        } else if (t == byte.class || t == Byte.class) {
            return (byte) value;
        } else if (t == float.class || t == Float.class) {
            return (float) value;
        } else if (t == double.class || t == Double.class) {
            return (double) value;
        }
        return value;
    }

    // The no-argument constructor, else the shortest one given 0, false, "" or null (as for Kotlin data classes).
    static <T> T newInstance(Class<T> type) {
        try {
            Constructor<?> best = null;
            for (Constructor<?> constructor : type.getDeclaredConstructors()) {
                if (!constructor.isSynthetic() && (best == null || constructor.getParameterCount() < best.getParameterCount())) {
                    best = constructor;
                }
            }
            Class<?>[] types = best.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = types[i] == String.class ? "" : types[i] == boolean.class ? Boolean.FALSE
                        : types[i] == char.class ? '\0' : types[i].isPrimitive() ? number(0L, types[i]) : null;
            }
            best.setAccessible(true);
            return type.cast(best.newInstance(args));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }
}
