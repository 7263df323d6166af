package components;

/**
 * Supplies the object a service stands for.
 */
public interface ServiceComponent {
    Object provide();
}
