package unnamed;

public interface ScoreProvider {

    float getScore(AdParams adParams, int scoreType);
}
