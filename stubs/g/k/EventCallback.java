// Stand-in for the event callback the common library's RxManager takes (obfuscated package g.k).
package g.k;

public interface EventCallback<T> {
    void call(T t);
}
