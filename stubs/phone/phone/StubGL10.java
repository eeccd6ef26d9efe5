// Stand-in for the GPU (see README): a GL10 that hands out texture ids and ignores drawing.
package phone;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GPU: a GL10 that hands out texture ids and ignores every drawing call; it logs an
 * error when a deleted texture is bound.
 */
public final class StubGL10 implements InvocationHandler {
	private int nextTexture = 1;
	private final Set<Integer> deleted = new HashSet<Integer>();

	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				new StubGL10());
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		if (name.equals("glGenTextures") && args[1] instanceof int[]) {
			int[] ids = (int[]) args[1];
			for (int i = 0; i < (Integer) args[0]; i++) {
				ids[(Integer) args[2] + i] = nextTexture++;
			}
		} else if (name.equals("glDeleteTextures") && args[1] instanceof int[]) {
			for (int i = 0; i < (Integer) args[0]; i++) {
				deleted.add(((int[]) args[1])[(Integer) args[2] + i]);
			}
		} else if (name.equals("glBindTexture") && deleted.contains(args[1])) {
			// a deleted name binds an empty texture: whatever is drawn with it is blank
			Log.e("StubGL10", "texture " + args[1] + " drawn after it was deleted");
		} else if (name.equals("toString")) {
			return "StubGL10";
		} else if (name.equals("hashCode")) {
			return System.identityHashCode(proxy);
		} else if (name.equals("equals")) {
			return proxy == args[0];
		}
		Class<?> type = method.getReturnType();
		if (type == boolean.class) return false;
		if (type == int.class) return 0;
		return null;
	}
}
