package z9;

public interface b_2<T> extends kotlin.reflect.KClassifier {

   String a();

   /**
    * Takes any Object, not only values of type T.
    */
   boolean c(Object value);

   @Override
   int hashCode();
}
