package unnamed;

public interface ServiceContract extends ServiceBase {
}
