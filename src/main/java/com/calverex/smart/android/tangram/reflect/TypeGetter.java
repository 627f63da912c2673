/*
 * Finds the concrete type that a subclass (`realClass`) gives to the first type parameter of a
 * generic superclass (`target`). The constructor first runs visitType up the superclass chain. It
 * records in `maps` each parameterized superclass's type variables against the arguments supplied,
 * and it stops at `target`, whose first variable becomes `startKey`. findType then follows `maps`
 * from that key, hopping from variable to variable until it reaches something concrete.
 * Parameterized types and generic arrays are rebuilt with their variables replaced. visitType must
 * finish before findType starts, so both run in the constructor and the answer is kept in
 * resultType.
 */
package com.calverex.smart.android.tangram.reflect;

import androidx.annotation.NonNull;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;

public class TypeGetter {

    private TypeVariableKey startKey;

    private Class target;

    private Type resultType;

    /**
     * Each visited superclass's type variable is mapped to the argument its subclass supplied,
     * which may itself be a type variable declared lower in the hierarchy.
     */
    public HashMap<TypeVariableKey, Type> maps = new HashMap<>();

    public TypeGetter(Class<?> target, Class<?> realClass) {
        this.target = target;
        visitType(realClass);
        resultType = findType(startKey);
    }


    /**
     * search  the TypeVariable
     */
    private Type findType(TypeVariableKey key) {
        // A concrete mapped value is returned at once; a mapped type variable makes resolveType
        // yield null, so the lookup repeats with that variable. Example: Sub extends Mid<String>,
        // Mid<T> extends Base<List<T>>: Base's variable maps to List<T>, T maps to String, giving
        // List<String>. A null key comes from a chain ending on an unmapped variable, such as one
        // declared by realClass itself, or on a wildcard.
        if (key == null) {
            throw new RuntimeException("The key cannot be null");
        }

        Type tempType = maps.get(key);
        Type result = resolveType(tempType);
        return result != null ? result : findType(TypeVariableKey.forLookup(tempType));
    }

    private void map(TypeVariableKey key, Type type) {
        // The first mapping for a variable wins; later puts for the same key are ignored.
        if (maps.containsKey(key)) {
            return;
        }
        maps.put(key, type);
    }


    private Type resolveGenericArrayType(GenericArrayType arrayType) {
        Type actType = resolveType(arrayType.getGenericComponentType());
        return new GenericArrayType() {
            @Override
            public Type getGenericComponentType() {
                return actType;
            }
        };
    }

    private Type resolveParameterizedType(ParameterizedType type) {
        Type[] types = type.getActualTypeArguments();
        Type[] actTypes = new Type[types.length];
        //If generics are present, recursively resolve the generics
        for (int i = 0; i < types.length; i++) {
            Type actType = types[i];
            // Type variables are looked up through the map and nested parameterized types are
            // rebuilt recursively; classes, wildcards and arrays are kept as they are.
            if (types[i] instanceof TypeVariable) {
                actType = findType(TypeVariableKey.forLookup(actType));
            } else if (types[i] instanceof ParameterizedType) {
                actType = resolveParameterizedType((ParameterizedType) actType);
            }
            actTypes[i] = actType;
        }
        return new ParameterizedTypeImpl(type, actTypes);
    }

    private Type resolveType(Type type) {
        // Returns null for a type variable, a wildcard or null input; findType reads null as a
        // signal to follow the chain.
        if (type instanceof Class) {
            return type;
        } else if (type instanceof ParameterizedType) {
            type = resolveParameterizedType((ParameterizedType) type);
        } else if (type instanceof GenericArrayType) {
            type = resolveGenericArrayType((GenericArrayType) type);
        } else {
            type = null;
        }
        return type;
    }

    /**
     * Resolve the generic type of the actual type recursively
     * Note: when encountering interface, it is necessary to judge by itself
     */
    private void visitType(@NonNull Class<?> currentType) {
        // A superclass without type arguments comes back as a plain Class, so nothing is mapped
        // and the walk moves up a level.
        Type genericSuperclass = currentType.getGenericSuperclass();
        if (genericSuperclass != null && genericSuperclass instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) genericSuperclass;
            Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
            Class target1 = (Class) parameterizedType.getRawType();
            TypeVariable[] variables = target1.getTypeParameters();
            for (int i = 0; i < variables.length; i++) {
                map(new TypeVariableKey(variables[i]), actualTypeArguments[i]);
            }
            // Only the first type parameter of `target` is resolved, and superclasses above it are
            // never mapped.
            if (target1 == target) {
                startKey = new TypeVariableKey(variables[0]);
                return;
            }
        }
        // Interfaces are never visited; passing the top of the class chain without meeting
        // `target` hands null to the next call, which throws NullPointerException.
        visitType(currentType.getSuperclass());
    }

    public Type getGenericType() {
        return resultType;
    }

    /**
     * Keeps the raw type of a given ParameterizedType but reports a substituted argument list,
     * with a null owner.
     */
    public static class ParameterizedTypeImpl implements ParameterizedType {

        private ParameterizedType proxy;

        private Type[] actTypes;

        public ParameterizedTypeImpl(ParameterizedType proxy, Type[] actTypes) {
            this.actTypes = actTypes;
            this.proxy = proxy;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder(getRawType().toString());
            builder.append('<');
            for (int i = 0; i < actTypes.length; i++) {
                builder.append(actTypes[i].toString());
                if (i != actTypes.length - 1) {
                    builder.append(',');
                }
            }
            builder.append('>');
            return builder.toString();
        }

        @Override
        public Type[] getActualTypeArguments() {
            return actTypes;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }

        @Override
        public Type getRawType() {
            return proxy.getRawType();
        }
    }

    /**
     * Generic key, ensure that its value can be indexed
     */
    public static final class TypeVariableKey {

        private final TypeVariable<?> typeVariable;

        public TypeVariableKey(TypeVariable<?> typeVariable) {
            this.typeVariable = typeVariable;
        }

        /**
         * Keys match on declaring element and variable name, so separately obtained TypeVariable
         * objects for one variable hit the same map entry; hashCode hashes the same two parts.
         */
        private boolean equalsTypeVariable(TypeVariable<?> other) {
            return (typeVariable.getGenericDeclaration().equals(other.getGenericDeclaration()))
                    && (typeVariable.getName().equals(other.getName()));
        }


        public static TypeVariableKey forLookup(Type type) {
            if (type instanceof TypeVariable) {
                return new TypeVariableKey((TypeVariable<?>) type);
            }
            return null;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof TypeVariableKey) {
                return equalsTypeVariable(((TypeVariableKey) obj).typeVariable);
            }
            return false;
        }

        @Override
        public int hashCode() {
            Collection collection = Arrays.asList(typeVariable.getGenericDeclaration(), typeVariable.getName());
            return Arrays.hashCode(collection.toArray());
        }

        @Override
        public String toString() {
            return typeVariable.toString();
        }
    }
}
