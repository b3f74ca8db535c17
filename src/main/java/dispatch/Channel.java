package dispatch;

import papers.CategoryPaper;

public interface Channel {
    int getQueueSize();

    void enqueue(final CategoryPaper categoryPaper);

    int getCapacity();
}
