package com.landanex.dating.chat.views.indicator;

/**
 * Maps page positions to dot slots when there are more pages than maxVisible dots. skipCount is
 * the number of pages before the first visible slot, so slot = page − skipCount.
 */
public class PositionCalculator {
    private final int maxVisible;
    private final int pageCount;
    private boolean isForward = true;
    private int lastSelected = 0;
    private int skipCount = 0;
    private float lastPosition;


    public PositionCalculator(int maxVisible, int pageCount) {
        this.maxVisible = maxVisible;
        this.pageCount = pageCount;
    }


    /**
     * Calculate the moving backward while the indicator is at the edge.
     *
     * @param currentPagePosition The page position of indicators.
     * @param positionOffset      The offset of page position.
     * @return The position of the selected position according to the settings, or -1 if it stays.
     */
    public int calculateBackward(int currentPagePosition, float positionOffset) {
        // Backward movement is ignored while on the last page, and -1 is returned.
        if (currentPagePosition == pageCount - 1)
            return -1;

        int position;
        int deltaPosition = currentPagePosition - skipCount;
        // When the dot is already at slot 0 and earlier pages are hidden, the dot stays where it
        // is.
        if (deltaPosition == 0 && skipCount > 0) {
            return -1;

        } else if (currentPagePosition == 0) {
            position = 0;
        } else {
            position = deltaPosition;
        }
        // Page 0 resets skipCount to 0. Otherwise it is kept at page minus slot.
        setSkipCount(currentPagePosition - position);
        return position;
    }

    /**
     * Calculate the moving forward while the indicator is at the edge.
     *
     * @param currentPagePosition The page position of indicators.
     * @param positionOffset      The offset of page position.
     * @return The position of the selected position according to the settings, or -1 if it stays.
     */
    public int calculateForward(int currentPagePosition, float positionOffset) {
        int position;
        int maxVisible = this.maxVisible;
        // For the first maxVisible − 2 pages, the slot is the page shifted back by any skip.
        if (currentPagePosition < maxVisible - 2) {
            if (skipCount > 0) {
                int deltaPosition = currentPagePosition - skipCount;
                position = deltaPosition;
                setSkipCount(currentPagePosition - position);
                return position;
            }
            return currentPagePosition;
        }

        // The last two pages pin to the last two slots. With maxVisible 5 and pageCount 10, page 8
        // gives slot 3 and a settled page 9 gives slot 4.
        if (currentPagePosition == pageCount - 2 && positionOffset == 0.0f) {
            return maxVisible - 2;
        } else if (currentPagePosition == pageCount - 2 && positionOffset != 0.0f) {
            return maxVisible - 2;
        } else if (currentPagePosition == pageCount - 1 && positionOffset == 0.0f) {
            return maxVisible - 1;
        } else {

            // Once the last selected slot has reached maxVisible − 2, the dot stays put while
            // pages scroll underneath it.
            if (lastSelected < maxVisible - 2) {
                int deltaPosition = currentPagePosition - skipCount;
                position = deltaPosition;
                setSkipCount(currentPagePosition - position);
                return position;
            } else {
                setSkipCount(currentPagePosition - lastSelected);
                return -1;
            }
        }
    }

    public int calculatePosition(int currentPagePosition, float positionOffset) {
        float previousPosition = lastPosition;
        float currentPosition = currentPagePosition + positionOffset;
        int updatePosition;
        // Direction comes from comparing page plus offset with the previous value. An equal value
        // counts as backward.
        if (currentPosition > previousPosition) {
            updatePosition = calculateForward(currentPagePosition, positionOffset);
            isForward = true;
        } else {
            updatePosition = calculateBackward(currentPagePosition, positionOffset);
            isForward = false;
        }
        lastPosition = currentPosition;
        return updatePosition;
    }

    public boolean isForward() {
        return isForward;
    }

    public void setLastSelected(int lastSelected) {
        this.lastSelected = lastSelected;
    }

    public void setSkipCount(int skipCount) {
        this.skipCount = skipCount;
    }
}
